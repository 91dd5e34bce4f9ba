/*
 * A row of the links table; leaving id at 0 makes Room generate the key on insert.
 */
package model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "links")
data class LinkEntity(
    val url: String,
    val timestamp: Long,
    @PrimaryKey(autoGenerate = true) var id: Long = 0
)
