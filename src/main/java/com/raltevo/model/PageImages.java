/*
 * Holds one comic page's ids, image and permalink URLs and optional looping-sound settings. It can
 * be built from server JSON, from explicit values, or from a Parcel when passed between Android
 * components. Every constructor first calls resetFields, so string fields start as empty strings
 * rather than null, and then overwrites whatever its source supplies. The two getters substitute
 * fallback URLs when the stored ones are blank.
 */
package com.raltevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.PageImagesCreator;

public class PageImages implements Parcelable
{
    public static final Parcelable.Creator<PageImages> CREATOR = new PageImagesCreator();

    public String pageId;
    private String chapterSlug, pageNumber, imageUrl, permalink;
    public String thumbnailUrl, soundUrl;
    public boolean soundLoop;
    public String extra;
    public byte[] imageBytes;
    /** offline reading: the page's still-encrypted cache file, and its decrypted audio file */
    public String localPath, localAudioPath;

    public PageImages()
    {
        super();
        resetFields();
    }

    /**
     * _reserved1 and _reserved2 are accepted but never stored, and the thumbnail, sound and extra
     * fields stay empty.
     */
    public PageImages(final String _pageId, final String _chapterSlug, final String _pageNumber, final String _reserved1, final String _reserved2, final String _imageUrl, final String _permalink)
    {
        super();
        resetFields();
        pageId = _pageId;
        chapterSlug = _chapterSlug;
        pageNumber = _pageNumber;
        imageUrl = _imageUrl;
        permalink = _permalink;
        thumbnailUrl = "";
        soundUrl = "";
        soundLoop = false;
        extra = "";
    }

    /**
     * Each key is read in its own try block, so a missing or mistyped key leaves only that field
     * at its empty default instead of aborting the whole parse.
     */
    public PageImages(final JSONObject json)
    {
        super();
        resetFields();
        if(json != null) {
            try {
                pageId = json.getString("id");
            } catch (Exception e) {
            }
            try {
                pageNumber = json.getString("number");
            } catch (Exception e) {
            }
            try {
                imageUrl = json.getString("url");
            } catch (Exception e) {
            }
            try {
                permalink = json.getString("permalink");
            } catch (Exception e) {
            }
            try {
                // soundUrl is assigned before mode is read, so a sound object with a url but no
                // mode keeps the url and leaves soundLoop false; mode "loop" gives true and any
                // other mode gives false.
                JSONObject sound = json.getJSONObject("sound");
                soundUrl = sound.getString("url");
                soundLoop = sound.getString("mode").equals("loop");
            } catch (Exception e) {
            }
        }
    }

    private void resetFields()
    {
        pageId = "";
        chapterSlug = "";
        pageNumber = "";
        imageUrl = "";
        permalink = "";
        thumbnailUrl = "";
        soundUrl = "";
        soundLoop = false;
        extra = "";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; imageBytes, localPath and
     * localAudioPath are not carried across a Parcel.
     */
    public PageImages(final Parcel in)
    {
        super();
        resetFields();
        pageId = in.readString();
        chapterSlug = in.readString();
        pageNumber = in.readString();
        imageUrl = in.readString();
        permalink = in.readString();
        thumbnailUrl = in.readString();
        soundUrl = in.readString();
        // The boolean travels as an int: writeToParcel writes 1 or 0, and any value other than 1
        // reads back as false.
        soundLoop = (in.readInt() == 1);
        extra = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        dest.writeString(pageId);
        dest.writeString(chapterSlug);
        dest.writeString(pageNumber);
        dest.writeString(imageUrl);
        dest.writeString(permalink);
        dest.writeString(thumbnailUrl);
        dest.writeString(soundUrl);
        dest.writeInt(soundLoop ? 1 : 0);
        dest.writeString(extra);
    }

    public final String getImageUrl()
    {
        // A URL that is null, empty or whitespace-only counts as blank, and such pages get the
        // fixed placeholder image URL instead.
        return (imageUrl != null && !imageUrl.trim().isEmpty()) ? imageUrl : "https://api.comics.example/img/chapter/p/null/400/600/null.jpg";
    }

    public final String getPermalink()
    {
        // A blank permalink is rebuilt from chapterSlug, with pageNumber as the page query
        // parameter; for example, slug abc and page 3 end in abc/comic-pages/read?page=3.
        return (permalink != null && !permalink.trim().isEmpty()) ? permalink : "http://comics.example/chapter/" + chapterSlug + "/comic-pages/read?page=" + pageNumber;
    }

    @Override
    public String toString() {
        // Goes through the getters, so the fallback URLs appear in place of blank stored ones.
        return pageId + "|" + chapterSlug + "|" + pageNumber + "|" + getImageUrl() + "|" + getPermalink();
    }
}
