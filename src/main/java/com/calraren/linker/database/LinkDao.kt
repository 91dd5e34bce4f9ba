/*
 * Room access to links: insert returns each new row id, getAll has no ORDER BY, and deleteById
 * removes one row by key.
 */
package com.calraren.linker.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.LinkEntity

@Dao
interface LinkDao {
    @Insert
    fun insert(vararg links: LinkEntity): List<Long>

    @Query("SELECT * FROM links")
    fun getAll(): List<LinkEntity>

    @Query("DELETE FROM links WHERE id = :id")
    fun deleteById(id: Long)
}
