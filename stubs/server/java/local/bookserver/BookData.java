// Local stand-in for the publisher's book server: one book of its catalogue and the book's database
// file, built at server start from a text file in stubs/server/data/ (line format at the head of 236.txt).
package local.bookserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.sqlite.SQLiteDataSource;

final class BookData {
    /** Identity hash of RoomBookDatabase_Impl, stored in room_master_table row 42 so that Room accepts the file. */
    private static final String ROOM_IDENTITY_HASH = "56f3747163a6ead32c2906a88542a543";

    final int id;
    String title = "";
    String price = "";
    String description = "";
    int dbVersion = 1;
    /** The catalogue's table of contents (HTML), made from the kitaab titles. */
    final StringBuilder contents = new StringBuilder("<p>Муқаддима</p>");
    /** The book's database key (32 random bytes, new at each start), sent encrypted as the DBToken header. */
    final byte[] key = new byte[32];
    byte[] database;

    private BookData(int id) {
        this.id = id;
    }

    /**
     * Reads data/&lt;id&gt;.txt and builds the book's database in workDir. The file is plain SQLite, not
     * encrypted: the app's SQLCipher stand-in does not encrypt, so the key only travels as DBToken.
     */
    static BookData load(Path dataDir, int id, Path workDir, SecureRandom random) throws IOException, SQLException {
        BookData book = new BookData(id);
        random.nextBytes(book.key);
        Path file = workDir.resolve(id + ".db");
        Files.deleteIfExists(file);
        SQLiteDataSource source = new SQLiteDataSource();
        source.setUrl("jdbc:sqlite:" + file);
        try (Connection db = source.getConnection()) {
            db.setAutoCommit(false);
            try (Statement st = db.createStatement()) {
                // The tables exactly as RoomBookDatabase_Impl.createAllTables makes them.
                st.execute("CREATE TABLE IF NOT EXISTS `silsila_muqaddima` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `uz_title` TEXT, `content` TEXT)");
                st.execute("CREATE TABLE IF NOT EXISTS `silsila_kitaab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ar_title` TEXT, `uz_title` TEXT, `uz_title_plain` TEXT, `content` TEXT, `kitaab_number` INTEGER)");
                st.execute("CREATE TABLE IF NOT EXISTS `silsila_baab` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_kitaab` INTEGER NOT NULL, `ar_title` TEXT, `uz_title` TEXT, `uz_title_plain` TEXT, `content` TEXT, `baab_number` INTEGER)");
                st.execute("CREATE TABLE IF NOT EXISTS `silsila_hadith` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_baab` INTEGER NOT NULL, `id_kitaab` INTEGER, `hadis_nr` TEXT, `ar_content` TEXT, `uz_content` TEXT)");
                st.execute("CREATE TABLE IF NOT EXISTS `silsila_appendix` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT)");
                st.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                st.execute("PRAGMA user_version = 1");
            }
            insert(db, "INSERT INTO room_master_table (id,identity_hash) VALUES(?,?)", 42, ROOM_IDENTITY_HASH);
            book.fill(db, Files.readAllLines(dataDir.resolve(id + ".txt"), StandardCharsets.UTF_8));
            db.commit();
        }
        book.database = Files.readAllBytes(file);
        return book;
    }

    private void fill(Connection db, List<String> lines) throws SQLException {
        int muqaddimaId = 0, kitaab = 0, baabId = 0, baabNumber = 0, hadithId = 0;
        for (String line : lines) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) f[i] = f[i].trim();
            switch (f[0]) {
                case "BOOK":
                    title = f[1];
                    price = f[2];
                    dbVersion = Integer.parseInt(f[3]);
                    description = f[4];
                    break;
                case "MUQADDIMA":
                    insert(db, "INSERT INTO silsila_muqaddima (id, uz_title, content) VALUES (?,?,?)", ++muqaddimaId, f[1], f[2]);
                    break;
                case "KITAAB":
                    kitaab = Integer.parseInt(f[1]);
                    baabNumber = 0;
                    insert(db, "INSERT INTO silsila_kitaab (id, ar_title, uz_title, uz_title_plain, content, kitaab_number) VALUES (?,?,?,?,?,?)",
                            kitaab, kitaab + " " + f[2], f[3], plain(f[3]), f[4], kitaab);
                    contents.append("<p>").append(kitaab).append(". ").append(plain(f[3])).append("</p>");
                    break;
                case "BAAB":
                    baabNumber++;
                    insert(db, "INSERT INTO silsila_baab (id, id_kitaab, ar_title, uz_title, uz_title_plain, content, baab_number) VALUES (?,?,?,?,?,?,?)",
                            ++baabId, kitaab, baabNumber + " " + f[1], f[2], plain(f[2]), f[3], baabNumber);
                    break;
                case "HADITH":
                    // The app cuts as many leading characters off ar_content as the number has.
                    insert(db, "INSERT INTO silsila_hadith (id, id_baab, id_kitaab, hadis_nr, ar_content, uz_content) VALUES (?,?,?,?,?,?)",
                            ++hadithId, baabId, kitaab, f[1], f[1].split(",")[0] + " " + f[2], f[3]);
                    break;
                case "APPENDIX":
                    insert(db, "INSERT INTO silsila_appendix (id, title, content) VALUES (?,?,?)", Integer.parseInt(f[1]), f[2], f[3]);
                    break;
                default:
                    throw new IllegalArgumentException("book " + id + ": unknown record " + f[0]);
            }
        }
    }

    private static String plain(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    private static void insert(Connection db, String sql, Object... values) throws SQLException {
        try (PreparedStatement st = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) st.setObject(i + 1, values[i]);
            st.executeUpdate();
        }
    }
}
