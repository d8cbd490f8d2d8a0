/*
 * Holds the app's shared constants: string keys and names, table and column names, integer
 * request, status and mode codes, a sort-order enum and three single-character string arrays.
 * Every field of an interface is implicitly public, static and final, so the explicit modifiers on
 * some lines change nothing. The String and primitive values are compile-time constants that javac
 * copies into each class that reads them, so changing a value means recompiling those classes too.
 */
package uz.hilolnashr.oltin_silsila.constants;

public interface Constants {

	String MY_PREFS_FILE_NAME = "logindata";
	String MY_PREFS_FILE_NAME2 = "logindata2";
	String MY_PREFS_FILE_NAME3 = "logindata3";
	String USER_PASSWORD = "password";
	String DEVICE_NEW_ID = "DeviceNewId";
	String USERNAME = "username";
	
	/**
	 * 605000000 ms is 605000 s, a little over seven days (seven days are 604800000 ms); the L
	 * suffix makes it a long literal.
	 */
	long CACHE_REFRESH_TIME_IN_MILLIS = 605000000L;
	String LAST_CACHE_MILLIS = "lastCacheMillis";

	public static final String UPDATEAFTERLOGIN = "updateafterlogin";
	public static final String UPDATEAUDIOLIST = "updateaudiolist";
	public static final String UPDATEBOOKLIST = "updatebooklist";
	public static final String LAST_READ = "lastread";
	public static final String LAST_BOOK = "lastbook";
	public static final String LAST_AUDIO = "lastAudio";
	public static final String BOOK_NAME = "bookName";
	public static final String LAST_BOOK_TITLE = "lastBookTitle";
	public static final String SHOW_OnLY_Downloaded_books = "only_downloaded_show";


	//book list entries
	public static final String MYBOOKS = "mybooks";
	public static final String BOOK_DOWNLOADED = "book_downloaded";
	public static final String SHELFBOOKS = "shelfbooks";

	//audio list entries
	public static final String MYAUDIOS = "myaudios";
	public static final String SHELFAUDIOS = "shelfaudios";

	public static final String BOOKSTORE = "bookstore";
	public static final String AUDIOSTORE = "audiostore";

	//databases paths and names
	public static final String HILOLEBOOK = "/HiloleBook/";
	public static final String DATABASES = "/.databases/";
	public static final String PURCHASED_BOOK_ID = "purchased_book_id";
	public static final String TABLE_BOOK_LIST = "book_list";
	public static final String TABLE_AUDIO_LIST = "audio_list";
	public static final String TABLE_LAST_AUDIOS = "lastaudio_list";
	public static final String PUBLIC_KEY = "public_key";
	public static final String AUTHOR = "author";
	public static final String BOOK = "book";
	public static final String AUDIO = "audio";
	public static final String IMAGE = "image";

	/**
	 * Integer codes are unique only inside their own group: DEFAULT, PLAYING and
	 * PHONE_RESPONSE_BOOK_ALREADY_PURCHASED all equal 10, and INITIAL, DAY and
	 * REQ_LOGIN_GET_SESSION all equal 1, so codes from different groups must not be compared with
	 * each other.
	 */
	int YELLOW = 3;
	int PAUSED = 5;
	int PLAYING = 10;
	public static final String testuser = "test.user@mail.example";
	public static final String testpass = "TEST_PASSWORD_PLACEHOLDER";

	String PURCHASES = "purchases";

	public static final String READLAST = "readlast";

	/**
	 * Although it lacks the final modifier, an interface field is still final, so this value
	 * cannot be reassigned.
	 */
	public static int REQUEST_SETTINGS = 123;
	public static final int REQ_BOOKMARK_PAGE = 1011;
	public static final int REQ_SIGNUP_SMSCONFIRM = 1009;
	public static final int REQ_SEARCH = 1010;
	public static final int REQ_PAYMENT_PAGE = 1012;
	public static final int REQ_CHANGE_USERNAME = 1013;
	public static final int REQ_SMSCONFIRM_TONEWPASSW = 1014;
	public static final int REQ_DISCOUNT_PAGE = 1015;
	public static final int REQ_LOGIN_GET_SESSION = 1;
	public static final int REQ_FROM_PHONE_PASSWORD_RESET = 111;
	public static final int REQUEST_DOWNLOAD_BOOK = 50;


	int PLAY = 18;
	int READ = 17;
	int PAY = 11;
	int DOWNLOAD = 12;
	/**
	 * The PHONE_RESPONSE codes run without gaps from 0 to 10.
	 */
	int PHONE_RESPONSE_SUCCESS = 0;
	int PHONE_RESPONSE_NOT_ALL_FIELDS = 1;
	int PHONE_RESPONSE_WRONG_USER = 2;
	int PHONE_RESPONSE_EXISTING_USER_OR_WRONG_PASSWORD_CONFIRMATION = 3;
	int PHONE_RESPONSE_ERROR_SAVING_INFO = 4;
	int PHONE_RESPONSE_WRONG_CONFIRM_CODE = 5;
	int PHONE_RESPONSE_ERROR_ONDATA = 6;
	int PHONE_RESPONSE_WRONG_PASSWORD = 7;
	int PHONE_RESPONSE_NO_THIS_KINDOFMEDIA = 8;
	int PHONE_RESPONSE_NO_ACCESS_FOR_THIS_DEVICE = 9;
	int PHONE_RESPONSE_BOOK_ALREADY_PURCHASED = 10;
	int INITIAL = 1;
	int DEFAULT = 10;
	int PASSWORD_STRENGTH = 6;
	int NIGHT = 2;
	int DAY = 1;


	public static final String keyCred = "KEY_CRED_PLACEHOLDER";


	public static final String versionNumber = "2.5.999";


	/**
	 * Each constant carries its own number, one higher than its ordinal: name.getValue() returns 2
	 * while name.ordinal() is 1, so reordering the constants leaves getValue() unchanged but
	 * shifts ordinal().
	 */
	public static enum SortType {
		price(1), name(2), time(3), discount(4);
		private final int sortType;

		private SortType(int sortType) {
			this.sortType = sortType;
		}

		public int getValue() {
			return sortType;
		}
	}

	/**
	 * 32 entries of digits and punctuation, each a one-character string, in a fixed order in which
	 * the array index, not the character, gives a symbol its position.
	 */
	String[] STR_SYMBOL = { "!", ")", "'", "#", "3", "$", "%", "&", "8", "*", "?", "/", "+", "-", "9", "0", "1", "4", "@", "5", "7", "(", "2", "\"", "6", "_", "=", "]", "[", "<", ">", "|" };
	/**
	 * 33 Cyrillic capitals in a fixed, non-alphabetical order.
	 */
	String[] STR_ALPHABET_UPPER = { "Ф", "И", "С", "В", "У", "А", "П", "Р", "Ш", "О", "Л", "Д", "Б", "Т", "Ў", "З", "Й", "К", "Қ", "Е", "Г", "М", "Х", "Ч", "Н", "Ғ", "Ҳ", "Я", "Ё", "Ъ", "Э", "Ю", "Ж" };
	/**
	 * Lower-case counterpart of STR_ALPHABET_UPPER, in the same order, so index i in one matches
	 * index i in the other.
	 */
	String[] STR_ALPHABET = { "ф", "и", "с", "в", "у", "а", "п", "р", "ш", "о", "л", "д", "б", "т", "ў", "з", "й", "к", "қ", "е", "г", "м", "х", "ч", "н", "ғ", "ҳ", "я", "ё", "ъ", "э", "ю", "ж" };
}
