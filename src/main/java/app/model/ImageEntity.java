/*
 * Holds one wallpaper row, keyed by id. Sequence stays private behind a getter, while the other
 * columns are public fields. The four-argument constructor passes through to the six-argument one,
 * so both build the same kind of row.
 */
package app.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One wallpaper of the my_images table. Every column is NOT NULL, so the short constructor fills
 * description and tag with "".
 */
@Entity(tableName = "my_images")
public class ImageEntity {
    @PrimaryKey
    public String id;
    private int sequence;
    public String title;
    public String netUrl;
    public String description;
    public String tag;

    public ImageEntity(String id, int sequence, String title, String netUrl, String description, String tag) {
        this.id = id;
        this.sequence = sequence;
        this.title = title;
        this.netUrl = netUrl;
        this.description = description;
        this.tag = tag;
    }

    public ImageEntity(String id, int sequence, String title, String netUrl) {
        this(id, sequence, title, netUrl, "", "");
    }

    public int getSequence() {
        return sequence;
    }
}
