/*
 * Room DAO for the audio table, with rows keyed by ExposureID and AssetID and tracked through the
 * Deleted and Uploaded flags. Reads are ordered newest first by DateMS. The LiveData queries
 * re-emit whenever the table changes, while the plain return types run synchronously on the
 * calling thread.
 */
package com.belvonix.nocd.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.belvonix.nocd.model.Audio

@Dao
interface AudioDAO {
    @Query("SELECT * FROM audio ORDER BY DateMS DESC")
    fun GetAllAudio(): LiveData<List<Audio>>

    /**
     * The LiveData holds null while the table is empty.
     */
    @Query("SELECT * FROM audio ORDER BY DateMS DESC LIMIT 1")
    fun GetLatestAudio(): LiveData<Audio>


    @Query("SELECT * FROM audio WHERE ExposureID=:id ORDER BY DateMS DESC")
    fun GetAllAudioByExposureID(id: String): List<Audio>

    /**
     * Returns null when no row matches. When several rows match, the one with the highest DateMS
     * is returned.
     */
    @Query("SELECT * FROM audio WHERE ExposureID=:id ORDER BY DateMS DESC LIMIT 1")
    fun GetAudioByExposureIDSync(id: String): Audio?


    @Query("SELECT * FROM audio WHERE Uploaded = 0")
    fun GetAudioToUpload(): LiveData<List<Audio>>

    /**
     * Selects only rows that are both marked deleted and already uploaded.
     */
    @Query("SELECT * FROM audio WHERE ExposureID=:id AND Deleted = 1 AND Uploaded = 1")
    fun GetAllDeletedAudioByExposureID(id: String): List<Audio>


    @Query("DELETE FROM audio WHERE ExposureID = :id")
    fun DeleteAllAudioByExposureID(id: String): Unit

    /**
     * Removes only rows flagged Deleted, leaving the exposure's other rows in place.
     */
    @Query("DELETE FROM audio WHERE ExposureID=:id AND Deleted=1")
    fun DeleteAllDeletedAudioByExposureID(id: String): Unit

    /**
     * Deletes every row with this AssetID; it does not just clear a column.
     */
    @Query("DELETE FROM audio WHERE AssetID = :id")
    fun ClearPathByAssetID(id: String): Unit


    /**
     * Returns the number of rows flagged, so 0 means the exposure had no audio.
     */
    @Query("UPDATE audio SET Deleted = 1 WHERE ExposureID=:id")
    fun UpdateAudioDeletedByExposureID(id: String): Int

    /**
     * Every row of the exposure is marked uploaded and given the same AssetID. For example, three
     * recordings for one exposure all end up sharing one asset id.
     */
    @Query("UPDATE audio SET Uploaded = 1, AssetID=:assetID WHERE ExposureID=:exposureID")
    fun UpdateAudioUploadedByExposureID(exposureID: String, assetID: String): Unit

    /**
     * The new path is written to the ImagePath column.
     */
    @Query("UPDATE audio SET ImagePath=:path WHERE AssetID=:assetID")
    fun UpdateAudioPathByAssetID(assetID: String, path: String): Unit


    /**
     * A row that conflicts on its key is replaced rather than causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun Insert(item: Audio): Long?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun InsertBatch(items: List<Audio>)


    /**
     * Empties the whole table regardless of the flags.
     */
    @Query("DELETE FROM audio")
    fun DeleteAll(): Unit
}
