/*
 * Wraps a Room DAO in a ViewModel, and initializeDao must run first because every query method
 * reads the lateinit dao and throws until it is set. Methods returning LiveData make a fresh
 * MutableLiveData per call, run the DAO query inside runBlocking on the calling thread and post
 * the result. The other lookups return the DAO value directly, and onClose closes the database.
 */
package uz.hilal.ebook.database.roomBook

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class BookVModel : ViewModel() {

    lateinit var dao: RoomBookDao
    var database: RoomBookDatabase? = null

    /**
     * The id selects which database RoomBookDatabase.getInstance returns, and calling this again
     * replaces both database and dao.
     */
    fun initializeDao(id: String) {

        database = RoomBookDatabase.getInstance(id)
        dao = database!!.RoomBookDao()
    }


    /**
     * Safe to call before initializeDao because database starts null; dao keeps its reference
     * afterwards.
     */
    fun onClose() {
        database?.close()
    }


    fun getListMuqaddima(): MutableLiveData<List<SilSilaMuqaddima>> {

        val result = MutableLiveData<List<SilSilaMuqaddima>>()

        // runBlocking waits for the launched child, so the query has finished before result is
        // returned, yet postValue still sets the value later on the main thread, so a caller
        // reading value at once may see null.
        runBlocking {
            launch {
                result.postValue(dao.getMuqaddimaList())
            }
        }
        return result
    }


    fun getListKitaab(): MutableLiveData<List<SilSilaKitaab>> {

        val result = MutableLiveData<List<SilSilaKitaab>>()

        runBlocking {
            launch {
                result.postValue(dao.getContents())
            }
        }
        return result
    }

    /**
     * Runs the query directly on the calling thread and returns its result with no LiveData
     * wrapper.
     */
    fun getListKitaab(id: Int): SilSilaKitaab {
        return dao.getContents(id)
    }

    fun getListBaabs(id: Int): MutableLiveData<List<SilSilaBaab>> {
        val result: MutableLiveData<List<SilSilaBaab>> =
            MutableLiveData<List<SilSilaBaab>>()

        runBlocking {
            launch {

                result.postValue(dao.getBaabs(id))

            }
        }

        return result
    }

    fun getBaab(id: Int): SilSilaBaab {
        return dao.getBaab(id)
    }

    fun getListBaabsQuery(query: String): MutableLiveData<List<SilSilaBaab>> {
        val result: MutableLiveData<List<SilSilaBaab>> =
            MutableLiveData<List<SilSilaBaab>>()

        runBlocking {
            launch {

                result.postValue(dao.getBaabsQuery(query))

            }
        }

        return result
    }

    fun getAppendix(id:Int): MutableLiveData<SilSilaAppendix> {
        val result: MutableLiveData<SilSilaAppendix> =
            MutableLiveData<SilSilaAppendix>()

        runBlocking {
            launch {

                result.postValue(dao.getAppendix(id))

            }
        }

        return result
    }

    fun getListHadith(kitaab_id: Int, baab_id: Int): MutableLiveData<List<SilSilaHadith>> {
        val result: MutableLiveData<List<SilSilaHadith>> =
            MutableLiveData<List<SilSilaHadith>>()

        runBlocking {
            launch {

                result.postValue(dao.getHadith(baab_id))

            }
        }

        return result
    }

    fun getBaabsCount(id: Int): MutableLiveData<Int> {

        val result  = MutableLiveData<Int>()

        runBlocking {
            launch {

                result.postValue(dao.getBaabsCount(id))

            }
        }

        return result
    }

}
