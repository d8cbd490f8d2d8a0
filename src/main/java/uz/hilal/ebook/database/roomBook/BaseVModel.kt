/*
 * A ViewModel that takes a database from BaseDatabase.getInstance() when built and hands Media
 * list reads, inserts and deletes to its DAO. Each write runs inside runBlocking, so the calling
 * thread waits until the DAO call has returned.
 */
package uz.hilal.ebook.database.roomBook

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import uz.hilolnashr.oltin_silsila.room.kitaabRoom.Media

class BaseVModel : ViewModel() {

    var database: BaseDatabase? = null
    lateinit var dao: BaseDao

    init {

        database = BaseDatabase.getInstance()
        dao = database!!.BaseDao()

    }


    fun getList(): LiveData<List<Media>> {
        return dao!!.getList()
    }


    fun insertList(list: List<Media>) {
        // Every stored book is shown on the main screen, in the order of the given list
        list.forEachIndexed { index, media -> media.itemForMain = 1; media.position = index }

        // runBlocking waits for the launched child coroutine, so the insert is finished before
        // insertList returns.
        runBlocking {
            launch {
                dao.insertList(list)
            }
        }
    }


    fun deleteList() {

        runBlocking {
            launch {
                dao.deleteList()
            }
        }
    }


}
