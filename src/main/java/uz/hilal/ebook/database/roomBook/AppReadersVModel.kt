/*
 * Gives UI code the intro and review lists as LiveData, opening the encrypted database once per
 * ViewModel in init and closing it in onClose.
 */
package uz.hilal.ebook.database.roomBook

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class AppReadersVModel : ViewModel() {
    var database: AppReadersDatabase? = null
    lateinit var dao: MuqaddimaDao
    init {
        database = AppReadersDatabase.getInstance()
        dao = database!!.MuqaddimaDao()
    }
    fun onClose() {
        if (database != null) {
            database!!.close()
        }
    }
    fun getListMuqaddima(): MutableLiveData<List<SilSilaMuqaddima>> {
        val result: MutableLiveData<List<SilSilaMuqaddima>> = MutableLiveData()
        // runBlocking waits for the launched child, so the DAO query runs on the calling thread
        // before return; postValue then delivers the list to observers on the main thread.
        runBlocking {
            launch {
                result.postValue(dao.getMuqaddimaList())
            }
        }
        return result
    }
    fun getListMuqaddimaTaqriz(): MutableLiveData<List<SilSilaMuqaddimaTaqriz>> {
        val result: MutableLiveData<List<SilSilaMuqaddimaTaqriz>> = MutableLiveData()
        runBlocking {
            launch {
                result.postValue(dao.getMuqaddimaTaqriz())
            }
        }
        return result
    }
}
