/*
 * Models one comic chapter plus a copy of its parent series' details. It is filled from JSON, from
 * another Chapter or from a Parcel, always after initDefaults has set empty strings, zeros, false
 * and an empty page list. populate is tolerant: each key is read in its own try, several fields
 * fall back to an alternate key, and the series block accepts either of two nested layouts.
 * hasContent is derived while parsing, from page sound URLs or a chapter-level sound object.
 * toComic and copyStateTo move the series fields out, while getNumber and getPermalink supply
 * derived values when the parsed ones are empty.
 */
package com.raltevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChapterCreator;

public class Chapter implements Parcelable {
    public String id;
    public String number;
    public String coverImage;
    public String thumbnailImage;
    public String title;
    public String synopsis;
    public String authorName;
    public String authorId;
    public String authorAvatar;
    public String uploader;
    public String category;
    public String permalink;
    public String created;
    private String published;
    public String price;
    /**
     * The counters default to 0 and stay 0 when the JSON lacks the key or holds a value that is
     * not an int.
     */
    public int viewCount;
    public int thumbCount;
    public int commentCount;
    public int pageCount;
    public boolean isBought;

    public String seriesTitle;
    public String seriesId;
    public String seriesType;
    public String seriesCategory;
    public String seriesPermalink;
    public String seriesCover;
    public String seriesThumbnail;
    public String seriesDescription;
    public boolean seriesSubscribed;
    public int seriesSubscriberCount;

    private String createdUtc;
    private boolean liked;
    /**
     * Parsed page entries. Defaults to an empty list and is replaced only when the JSON carries a
     * non-empty pages array.
     */
    public ArrayList<PageImages> pages;

    public boolean hasNewBadge;

    public boolean displayAd;
    /**
     * True when any page, or the chapter-level sound object, has a non-blank sound URL. populate
     * only ever sets it to true, never back to false.
     */
    public boolean hasContent;
    public String soundUrl;

    public boolean loopSound;
    /** set by the offline reader: read from a file, and the file holds audio */
    public boolean offline, hasAudio;

    public Chapter() {
        initDefaults();
    }

    public Chapter(JSONObject chapter) {
        initDefaults();
        populate(chapter);
    }

    /**
     * Copies every parsed field, but number and permalink go through their getters, so the
     * defaults become concrete. A source with an empty number gives this copy "1", and an empty
     * permalink gives the built URL. pages is assigned by reference, so both chapters share one
     * list and a change to it shows in both.
     */
    public Chapter(Chapter chapter) {
        initDefaults();

        id = chapter.id;
        number = chapter.getNumber();
        coverImage = chapter.coverImage;
        thumbnailImage = chapter.thumbnailImage;
        title = chapter.title;
        synopsis = chapter.synopsis;
        authorName = chapter.authorName;
        authorId = chapter.authorId;
        authorAvatar = chapter.authorAvatar;
        uploader = chapter.uploader;
        category = chapter.category;
        permalink = chapter.getPermalink();
        created = chapter.created;
        published = chapter.published;
        price = chapter.price;
        viewCount = chapter.viewCount;
        thumbCount = chapter.thumbCount;
        commentCount = chapter.commentCount;
        pageCount = chapter.pageCount;
        isBought = chapter.isBought;

        seriesTitle = chapter.seriesTitle;
        seriesId = chapter.seriesId;
        seriesType = chapter.seriesType;
        seriesCategory = chapter.seriesCategory;
        seriesPermalink = chapter.seriesPermalink;
        seriesCover = chapter.seriesCover;
        seriesThumbnail = chapter.seriesThumbnail;
        seriesDescription = chapter.seriesDescription;
        seriesSubscribed = chapter.seriesSubscribed;
        seriesSubscriberCount = chapter.seriesSubscriberCount;

        createdUtc = chapter.createdUtc;
        liked = chapter.liked;
        pages = chapter.pages;

        hasNewBadge = chapter.hasNewBadge;
        displayAd = chapter.displayAd;

        hasContent = chapter.hasContent;
        soundUrl = chapter.soundUrl;
        loopSound = chapter.loopSound;
    }

    /**
     * Reads in writeToParcel's order, with booleans carried as ints where 1 means true. The page
     * list comes last; if reading it throws, the chapter keeps an empty list instead of failing.
     */
    public Chapter(Parcel in) {
        initDefaults();

        id = in.readString();
        number = in.readString();
        coverImage = in.readString();
        thumbnailImage = in.readString();
        title = in.readString();
        synopsis = in.readString();
        authorName = in.readString();
        authorId = in.readString();
        authorAvatar = in.readString();
        uploader = in.readString();
        category = in.readString();
        permalink = in.readString();
        created = in.readString();
        published = in.readString();
        price = in.readString();
        viewCount = in.readInt();
        thumbCount = in.readInt();
        commentCount = in.readInt();
        pageCount = in.readInt();
        isBought = in.readInt() == 1;

        seriesTitle = in.readString();
        seriesId = in.readString();
        seriesType = in.readString();
        seriesCategory = in.readString();
        seriesPermalink = in.readString();
        seriesCover = in.readString();
        seriesThumbnail = in.readString();
        seriesDescription = in.readString();
        seriesSubscribed = in.readInt() == 1;
        seriesSubscriberCount = in.readInt();

        hasNewBadge = in.readInt() == 1;
        displayAd = in.readInt() == 1;

        createdUtc = in.readString();
        liked = in.readInt() == 1;
        hasContent = in.readInt() == 1;
        soundUrl = in.readString();
        loopSound = in.readInt() == 1;

        pages = new ArrayList<>();
        try        { in.readTypedList(pages, PageImages.CREATOR); }
        catch (Exception ignore) { pages = new ArrayList<>();  }
    }

    private void initDefaults() {
        id = "";
        number = "";
        coverImage = "";
        thumbnailImage = "";
        title = "";
        synopsis = "";
        authorName = "";
        authorId = "";
        authorAvatar = "";
        uploader = "";
        category = "";
        permalink = "";
        created = "";
        published = "";
        price = "";
        viewCount = 0;
        thumbCount = 0;
        commentCount = 0;
        pageCount = 0;
        isBought = false;

        seriesTitle = "";
        seriesId = "";
        seriesType = "";
        seriesCategory = "";
        seriesPermalink = "";
        seriesCover = "";
        seriesThumbnail = "";
        seriesDescription = "";
        seriesSubscribed = false;
        seriesSubscriberCount = 0;

        createdUtc = "";
        liked = false;
        pages = new ArrayList<>();

        hasNewBadge = false;
        displayAd = false;

        hasContent = false;
        soundUrl = "";
        loopSound = false;
    }

    /**
     * Copies only the ten series fields into other. The chapter fields of other, and everything in
     * this object, are left untouched.
     */
    public final void copyStateTo(Chapter other) {
        other.seriesId = seriesId;
        other.seriesTitle = seriesTitle;
        other.seriesType = seriesType;
        other.seriesCategory = seriesCategory;
        other.seriesPermalink = seriesPermalink;
        other.seriesCover = seriesCover;
        other.seriesThumbnail = seriesThumbnail;
        other.seriesDescription = seriesDescription;
        other.seriesSubscribed = seriesSubscribed;
        other.seriesSubscriberCount = seriesSubscriberCount;
    }

    /**
     * A null argument changes nothing. Later keys overwrite earlier results, so order matters.
     * seriesId from series_id is replaced when a series block parses its own id. authorName falls
     * back to a plain author string only after the nested author object gave no name.
     */
    public final void populate(JSONObject chapter) {
        if (chapter == null) {
            return;
        }

        // scalar
        try {
            id = chapter.getString("id");
        } catch (Exception ignore) { }

        try {
            number = chapter.getString("number");
        } catch (Exception ignore) { }

        // cover_image wins; cover is read only when cover_image is missing or cannot be read as a
        // string.
        try {
            coverImage = chapter.getString("cover_image");
        } catch (Exception ignore) {
            try {
                coverImage = chapter.getString("cover");
            } catch (Exception ignore2) { }
        }

        try {
            thumbnailImage = chapter.getString("thumbnail_image");
        } catch (Exception ignore) {
            try {
                thumbnailImage = chapter.getString("thumbnail");
            } catch (Exception ignore2) { }
        }

        try {
            title = chapter.getString("title");
        } catch (Exception ignore) { }

        // author
        try {
            // The three author fields are read in sequence inside one try. If avatar is missing,
            // the name and id already read are kept.
            JSONObject author = chapter.getJSONObject("author");
            authorName = author.getString("display_name");
            authorId = author.getString("id");
            authorAvatar = author.getString("avatar");
        } catch (Exception ignore) { }

        // Example: if author is given as the string "guest" instead of an object, getJSONObject
        // throws and authorName stays empty. This branch then sets authorName to "guest".
        if (authorName.isEmpty()) {
            try {
                authorName = chapter.getString("author");
            } catch (Exception ignore) { }
        }

        try {
            category = chapter.getString("category");
        } catch (Exception ignore) { }

        try {
            synopsis = chapter.getString("synopsis");
        } catch (Exception ignore) { }

        try {
            uploader = chapter.getString("uploader");
        } catch (Exception ignore) { }

        try {
            price = chapter.getString("price");
        } catch (Exception ignore) { }

        try {
            created = chapter.getString("created");
        } catch (Exception ignore) { }

        try {
            published = chapter.getString("published");
        } catch (Exception ignore) { }

        try {
            permalink = chapter.getString("permalink");
        } catch (Exception ignore) {
            try {
                permalink = chapter.getString("url");
            } catch (Exception ignore2) { }
        }

        try {
            thumbCount = chapter.getInt("thumb_count");
        } catch (Exception ignore) { }

        try {
            commentCount = chapter.getInt("comment_count");
        } catch (Exception ignore) { }

        try {
            viewCount = chapter.getInt("view_count");
        } catch (Exception ignore) { }

        try {
            pageCount = chapter.getInt("page_count");
        } catch (Exception ignore) { }

        // is_buy is preferred. purchased is used only when is_buy is missing or is not a boolean,
        // and it counts as bought only when it equals 1, so 0 or 2 both leave isBought false.
        try {
            isBought = chapter.getBoolean("is_buy");
        } catch (Exception ignore) {
            try {
                isBought = chapter.getInt("purchased") == 1;
            } catch (Exception ignore2) { }
        }

        // series
        try {
            seriesId = chapter.getString("series_id");
        } catch (Exception ignore) { }

        // type 1

        try {
            // The assignments happen one by one. If series_info exists but lacks, for example,
            // description, then title through thumbnail are already set when the throw moves
            // control to the series layout, which may overwrite them or stop at its own first
            // missing key. subscribed uses optInt, so a missing value simply means false, while a
            // missing subscriber_count throws.
            JSONObject series = chapter.getJSONObject("series_info");
            seriesTitle = series.getString("title");
            seriesId = series.getString("id");
            seriesType = series.getString("type");
            // seriesCategory copies the chapter's own category read above; the series block is
            // never asked for one.
            seriesCategory = category;
            seriesPermalink = series.getString("permalink");
            seriesCover = series.getString("cover");
            seriesThumbnail = series.getString("thumbnail");
            seriesDescription = series.getString("description");
            seriesSubscribed = series.optInt("subscribed") == 1;
            seriesSubscriberCount = series.getInt("subscriber_count");
        } catch (Exception ignore) {
            // type 2, only when type 1 failed

            try {
                JSONObject series = chapter.getJSONObject("series");
                seriesTitle = series.getString("title");
                seriesId = series.getString("id");
                seriesType = series.getString("type");
                seriesCategory = category;
                seriesPermalink = series.getString("permalink");
                seriesCover = series.getString("cover");
                seriesThumbnail = series.getString("thumbnail");
                seriesDescription = series.getString("description");
                seriesSubscribed = series.optInt("subscribed") == 1;
                seriesSubscriberCount = series.getInt("subscriber_count");
            } catch (Exception ignore2) {
                // do nothing then
            }
        }

        try {
            createdUtc = chapter.getString("created_utc");
        } catch (Exception ignore) { }

        try {
            liked = chapter.getBoolean("is_like");
        } catch (Exception ignore) { }

        // pages

        try {
            // A missing or empty array leaves the default empty list. Otherwise the list is
            // rebuilt, and entries that fail to parse are skipped, so pages.size() can be smaller
            // than the JSON array. pageCount comes only from page_count and is not tied to this
            // list.
            JSONArray pages = chapter.getJSONArray("pages");
            if (pages != null && pages.length() > 0) {
                int count = pages.length();
                this.pages = new ArrayList<>(count);
                for (int i = 0;  i < count; ++i) {
                    try {
                        PageImages pageImages = new PageImages(pages.getJSONObject(i));
                        this.pages.add(pageImages);

                        // A page whose sound URL is only spaces does not count, because the URL is
                        // trimmed before the empty check.
                        if (pageImages.soundUrl != null && !pageImages.soundUrl.trim().equals("")) {
                            hasContent = true;
                        }
                    } catch (Exception ignore2) {
                        // do nothing
                    }
                }
            }
        } catch (Exception ignore) { }

        // badges

        try {
            JSONArray badges = chapter.getJSONArray("badges");
            if (badges != null && badges.length() > 0) {
                for (int i = 0, count = badges.length();  i < count; ++i) {
                    // Badge matching ignores case, so "NEW" and "New" both set hasNewBadge. Any
                    // other badge text has no effect.
                    String banner = badges.getString(i).toLowerCase();
                    if (banner.equals("new")) {
                        hasNewBadge = true;
                    }
                }
            }
        } catch (Exception ignore) { }

        // other

        try {
            displayAd = chapter.getBoolean("display_ad");
        } catch (Exception ignore) { }

        try {
            // soundUrl is assigned before mode is read. A sound object without mode therefore
            // keeps the URL but skips the hasContent check below, and loopSound stays false.
            JSONObject soundObject = chapter.getJSONObject("sound");

            soundUrl = soundObject.getString("url");
            loopSound = soundObject.getString("mode").equals("loop");

            if (soundUrl != null && !soundUrl.trim().equals("")) {
                hasContent = true;
            }
        } catch (Exception ignore) { }
    }

    /**
     * Checks the raw number, not getNumber. A chapter with an empty number is invalid even though
     * getNumber would report "1".
     */
    public final boolean isInvalid() {
        return id.isEmpty() || number.isEmpty() || title.isEmpty();
    }

    @Override
    public String toString() {
        // Example: id "7", title "Start", seriesId "3" and seriesTitle "Intro" give
        // "7|Start|3|Intro".
        return id + "|" + title + "|" + seriesId + "|" + seriesTitle;
    }

    /**
     * Builds a Comic from the series copy plus this chapter's author. chapters, firstChapter and
     * lastChapter stay at Comic's defaults, and bookmarked mirrors seriesSubscribed.
     */
    public final Comic toComic() {
        Comic comic = new Comic();

        comic.id = seriesId;
        comic.title = seriesTitle;
        comic.authorName = authorName;
        comic.authorId = authorId;
        comic.authorAvatar = authorAvatar;
        comic.type = seriesType;
        comic.category = seriesCategory;
        comic.permalink = seriesPermalink;
        comic.coverImage = seriesCover;
        comic.thumbnailImage = seriesThumbnail;
        comic.description = seriesDescription;
        comic.bookmarked =  seriesSubscribed;
        comic.subscriberCount = seriesSubscriberCount;

        return comic;
    }

    public final String getNumber() {
        // Falls back to "1" for a null or empty number.
        return number != null && !number.isEmpty() ? number : "1";
    }

    public final String getPermalink() {
        // When permalink is empty, a URL is built from seriesId, a slug of the lowercased series
        // title with spaces turned into hyphens, and getNumber. Example: seriesId "42",
        // seriesTitle "Night Shift" and number "" give a path ending in "42-night-shift/1". An
        // empty title leaves just "42-" before the slash.
        return permalink != null && !permalink.isEmpty() ?
                permalink :
                "http://comicreader.example/comic/" + seriesId + "-" + (seriesTitle != null && !seriesTitle.isEmpty() ? seriesTitle.toLowerCase().replace(" ", "-") : "") + "/" + getNumber();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly, and the page list is
        // written last.
        dest.writeString(id);
        dest.writeString(number);
        dest.writeString(coverImage);
        dest.writeString(thumbnailImage);
        dest.writeString(title);
        dest.writeString(synopsis);
        dest.writeString(authorName);
        dest.writeString(authorId);
        dest.writeString(authorAvatar);
        dest.writeString(uploader);
        dest.writeString(category);
        dest.writeString(permalink);
        dest.writeString(created);
        dest.writeString(published);
        dest.writeString(price);
        dest.writeInt(viewCount);
        dest.writeInt(thumbCount);
        dest.writeInt(commentCount);
        dest.writeInt(pageCount);
        dest.writeInt(isBought ? 1 : 0);

        dest.writeString(seriesTitle);
        dest.writeString(seriesId);
        dest.writeString(seriesType);
        dest.writeString(seriesCategory);
        dest.writeString(seriesPermalink);
        dest.writeString(seriesCover);
        dest.writeString(seriesThumbnail);
        dest.writeString(seriesDescription);
        dest.writeInt(seriesSubscribed ? 1 : 0);
        dest.writeInt(seriesSubscriberCount);

        dest.writeInt(hasNewBadge ? 1 : 0);
        dest.writeInt(displayAd ? 1 : 0);

        dest.writeString(createdUtc);
        dest.writeInt(liked ? 1 : 0);

        dest.writeInt(hasContent ? 1 : 0);
        dest.writeString(soundUrl);
        dest.writeInt(loopSound ? 1 : 0);

        dest.writeTypedList(pages);
    }

    public static final Parcelable.Creator<Chapter> CREATOR = new ChapterCreator();
}
