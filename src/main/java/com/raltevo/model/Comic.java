/*
 * Models a comic series, filled from JSON through populate or from a Parcel. Both paths run after
 * initDefaults has set empty strings, zeros, false, an empty chapter list, and null first and last
 * chapters. populate reads each key in its own try so missing keys keep their defaults, and it
 * tries alternate keys for images and the bookmark flag. It builds Chapter objects for the chapter
 * list and for the first and last chapter, and derives isNew and isUpdated from badges.
 * writeToParcel and the Parcel constructor share one field order, ending with the chapter list and
 * the two single chapters.
 */
package com.raltevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ComicCreator;

public class Comic implements Parcelable {
    public String id;
    public String type;
    public String title;
    String category;
    public String description;
    public String authorName;
    public String authorId;
    public String authorAvatar;
    public String authorRole;
    private String uploader;
    private String created;
    private String updatedAt;
    public String url;
    public String permalink;
    public String coverImage;
    public String thumbnailImage;
    public String coverColor;
    public int chapterCount;
    public boolean bookmarked;
    public int subscriberCount;

    /**
     * Replaced only when the JSON has a non-empty chapters array. chapterCount is read separately
     * and is not derived from this list's size.
     */
    public ArrayList<Chapter> chapters;
    /**
     * Null unless populate finds the matching object or a Parcel carries one.
     */
    public Chapter firstChapter;
    public Chapter lastChapter;

    public boolean isNew;
    public boolean isUpdated;

    public Comic() {
        initDefaults();
    }

    public Comic(JSONObject series) {
        initDefaults();
        populate(series);
    }

    /**
     * Reads in writeToParcel's order, with booleans carried as ints where 1 means true. Each
     * single chapter arrives as a one-element array, so element 0 is taken; a null written for an
     * absent chapter reads back as null.
     */
    public Comic(Parcel in) {
        initDefaults();

        id = in.readString();
        type = in.readString();
        title = in.readString();
        category = in.readString();
        description = in.readString();
        authorName = in.readString();
        authorId = in.readString();
        authorAvatar = in.readString();
        authorRole = in.readString();
        uploader = in.readString();
        created = in.readString();
        updatedAt = in.readString();
        url = in.readString();
        permalink = in.readString();
        coverImage = in.readString();
        thumbnailImage = in.readString();
        coverColor = in.readString();
        chapterCount = in.readInt();
        bookmarked = in.readInt() == 1;
        subscriberCount = in.readInt();
        isNew = in.readInt() == 1;
        isUpdated = in.readInt() == 1;

        try {
            chapters = in.createTypedArrayList(Chapter.CREATOR);
        } catch (Exception ignore) { }

        try {
            firstChapter = in.createTypedArray(Chapter.CREATOR)[0];
        } catch (Exception ignore) { }

        try {
            lastChapter = in.createTypedArray(Chapter.CREATOR)[0];
        } catch (Exception ignore) { }
    }

    private void initDefaults() {
        id = "";
        type = "";
        title = "";
        category = "";
        description = "";
        authorName = "";
        authorId = "";
        authorAvatar = "";
        authorRole = "";
        uploader = "";
        created = "";
        updatedAt = "";
        url = "";
        permalink = "";
        coverImage = "";
        thumbnailImage = "";
        coverColor = "";
        chapterCount = 0;
        bookmarked = false;
        subscriberCount = 0;

        chapters = new ArrayList<>();
        firstChapter = null;
        lastChapter = null;

        isNew = false;
        isUpdated = false;
    }

    public final void populate(JSONObject series) {
        if (series == null) {
            return;
        }

        // scalar
        try {
            id = series.getString("id");
        } catch (Exception ignore) { }

        try {
            type = series.getString("type");
        } catch (Exception ignore) { }

        // banner_large is tried only when cover_image is missing or cannot be read as a string.
        try {
            coverImage = series.getString("cover_image");
        } catch (Exception ignore) {
            try {
                coverImage = series.getString("banner_large");
            } catch (Exception exceptional) { }
        }

        try {
            thumbnailImage = series.getString("thumbnail_image");
        } catch (Exception ignore) {
            try {
                thumbnailImage = series.getString("thumbnail");
            } catch (Exception exceptionable) { }
        }

        try {
            coverColor = series.getString("cover_color");
        } catch (Exception ignore) { }

        try {
            title = series.getString("title");
        } catch (Exception ignore) { }

        // author
        try {
            // The author fields are read in sequence inside one try, so fields read before a
            // missing key such as role are kept.
            JSONObject author = series.getJSONObject("author");
            authorName = author.getString("display_name");
            authorId = author.getString("id");
            authorAvatar = author.getString("avatar");
            authorRole = author.getString("role");
        } catch (Exception ignore) { }

        // When the nested author object gave no name, a plain string author key fills authorName.
        if (authorName.isEmpty()) {
            try {
                authorName = series.getString("author");
            } catch (Exception ignore) { }
        }

        try {
            category = series.getString("category");
        } catch (Exception ignore) { }

        try {
            description = series.getString("description");
        } catch (Exception ignore) { }

        try {
            uploader = series.getString("uploader");
        } catch (Exception ignore) { }

        try {
            created = series.getString("created");
        } catch (Exception ignore) { }

        try {
            url = series.getString("url");
        } catch (Exception ignore) { }

        try {
            permalink = series.getString("permalink");
        } catch (Exception ignore) { }

        try {
            chapterCount = series.getInt("chapter_count");
        } catch (Exception ignore) { }

        try {
            // Bookmarked only when "subscribed" is 1. A missing "subscribed" key falls back to
            // "bookmarked".
            bookmarked = series.getInt("subscribed") == 1;
        } catch (Exception ignore) {
            try {
                bookmarked = series.optBoolean("bookmarked");
            } catch (Exception ignore2) { }
        }

        try {
            subscriberCount = series.getInt("subscriber_count");
        } catch (Exception ignore) { }

        // chapters

        try {
            // Entries that are not objects, or that fail to build, are skipped. The new list is
            // assigned only after the loop, so an empty array leaves the previous list in place.
            JSONArray chapters = series.getJSONArray("chapters");
            if (chapters != null && chapters.length() > 0) {
                ArrayList<Chapter> tmp = new ArrayList<>();
                for (int i = 0; i < chapters.length(); ++i) {
                    try {
                        JSONObject chapter = chapters.getJSONObject(i);
                        tmp.add(new Chapter(chapter));
                    } catch (Exception ignore) { }
                }

                this.chapters = tmp;
            }
        } catch (Exception ignore) { }

        // first chapter

        try {
            // A missing key leaves the field null. A present object builds a Chapter even when it
            // lacks most keys, since Chapter's populate keeps defaults for them.
            JSONObject firstChapter = series.getJSONObject("first_chapter");
            this.firstChapter = new Chapter(firstChapter);
        } catch (Exception ignore) { }

        // last chapter

        try {
            JSONObject lastChapter = series.getJSONObject("last_chapter");
            this.lastChapter = new Chapter(lastChapter);
        } catch (Exception ignore) { }

        // badges

        try {
            JSONArray badges = series.getJSONArray("badges");
            if (badges != null && badges.length() > 0) {
                for (int i = 0, count = badges.length();  i < count; ++i) {
                    // Matching ignores case. "new" sets isNew and "updated" sets isUpdated, and a
                    // list holding both sets both.
                    String banner = badges.getString(i).toLowerCase();
                    if (banner.equals("new")) {
                        isNew = true;
                    } else if (banner.equals("updated")) {
                        isUpdated = true;
                    }
                }
            }
        } catch (Exception ignore) { }
    }

    /**
     * Valid only when id, type and title are all non-empty, so a series parsed from JSON without a
     * type counts as invalid.
     */
    public final boolean isInvalid() {
        return id.isEmpty() || type.isEmpty() || title.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(category);
        dest.writeString(description);
        dest.writeString(authorName);
        dest.writeString(authorId);
        dest.writeString(authorAvatar);
        dest.writeString(authorRole);
        dest.writeString(uploader);
        dest.writeString(created);
        dest.writeString(updatedAt);
        dest.writeString(url);
        dest.writeString(permalink);
        dest.writeString(coverImage);
        dest.writeString(thumbnailImage);
        dest.writeString(coverColor);
        dest.writeInt(chapterCount);
        dest.writeInt(bookmarked ? 1 : 0);
        dest.writeInt(subscriberCount);
        dest.writeInt(isNew ? 1 : 0);
        dest.writeInt(isUpdated ? 1 : 0);

        // chapters, firstChapter and lastChapter go last, in the order the reader expects. Each
        // single chapter is wrapped in a one-element array so that a null chapter can be written
        // and read back as null.
        try {
            dest.writeTypedList(chapters);
        } catch (Exception ignore) { }

        try {
            dest.writeTypedArray(new Chapter[]{ firstChapter }, 1);
        } catch (Exception ignore) { }

        try {
            dest.writeTypedArray(new Chapter[]{ lastChapter }, 1);
        } catch (Exception ignore) { }
    }

    public static final Parcelable.Creator<Comic> CREATOR = new ComicCreator();
}
