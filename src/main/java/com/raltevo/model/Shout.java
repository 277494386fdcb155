/*
 * Represents one comment with its author, parent link, reply count and timestamp, filled from JSON
 * by fromJson or restored from a Parcel. resetFields gives every field an empty or zero default
 * first. The Parcel constructor reads fields in exactly the order writeToParcel writes them;
 * changing one side without the other shifts every later field. isRootComment interprets parentId,
 * and the two extract methods scan content for tagged and bare URLs.
 */
package com.raltevo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ShoutCreator;

public class Shout implements Parcelable
{
    public static final Parcelable.Creator<Shout> CREATOR = new ShoutCreator();

    public String id;
    public String content;
    private String parentId;
    public String created;
    private String authorId;
    public String authorDisplayName, authorAvatar;
    public int commentCount;
    private String categoryName;
    public long createdTimestamp;

    public Shout()
    {
        super();
        resetFields();
    }

    private void resetFields()
    {
        id = "";
        content = "";
        parentId = "";
        created = "";
        authorId = "";
        authorDisplayName = "";
        authorAvatar = "";
        commentCount = 0;
        categoryName = "";
        createdTimestamp = 0;
    }

    public Shout(final Parcel in)
    {
        super();
        resetFields();
        id = in.readString();
        parentId = in.readString();
        content = in.readString();
        created = in.readString();
        authorId = in.readString();
        authorDisplayName = in.readString();
        authorAvatar = in.readString();
        commentCount = in.readInt();
        categoryName = in.readString();
        createdTimestamp = in.readLong();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int arg1)
    {
        dest.writeString(id);
        dest.writeString(parentId);
        dest.writeString(content);
        dest.writeString(created);
        dest.writeString(authorId);
        dest.writeString(authorDisplayName);
        dest.writeString(authorAvatar);
        dest.writeInt(commentCount);
        dest.writeString(categoryName);
        dest.writeLong(createdTimestamp);
    }

    /**
     * Unlike the constructors, this does not reset first: a field whose key is missing or has the
     * wrong type keeps whatever value the object already held.
     */
    public final void fromJson(JSONObject json)
    {
        if(json != null) {
            try {
                id = json.getString("id");
            } catch (Exception e) {
            }
            try {
                content = json.getString("content");
            } catch (Exception e) {
            }
            try {
                parentId = json.getString("parent_id");
            } catch (Exception e) {
            }
            try {
                created = json.getString("created");
            } catch (Exception e) {
            }
            try {
                authorId = json.getString("author_id");
            } catch (Exception e) {
            }
            try {
                authorDisplayName = json.getString("author_display_name");
            } catch (Exception e) {
            }
            try {
                authorAvatar = json.getString("author_avatar");
            } catch (Exception e) {
            }
            try {
                // getInt fails on a value that is not numeric, leaving the previous count in
                // place.
                commentCount = json.getInt("comment_count");
            } catch (Exception e) {
            }
            try {
                categoryName = json.getString("category_name");
            } catch (Exception e) {
            }
            try {
                createdTimestamp = json.getLong("created_timestamp");
            } catch (Exception e) {
            }
        }
    }

    /**
     * Any parentId that is not a parseable integer, including the empty default, counts as 0 and
     * so as a root; for example, "" gives true and "17" gives false.
     */
    public final boolean isRootComment()
    {
        int parent_id = 0;
        try {
            parent_id = Integer.parseInt(parentId);
        } catch (Exception e) {
        }
        return (parent_id == 0);
    }

    /**
     * Collects URLs in two passes, tagged links first and then bare URLs. Results are not
     * deduplicated, and an exception partway through returns whatever was gathered so far; null or
     * empty content gives an empty list.
     */
    public final ArrayList<String> extractLinks()
    {
        final ArrayList<String> urlList = new ArrayList<String>();
        try
        {
            if(content != null && !content.isEmpty())
            {
                // Matches [url="..."]text[/url] tags and keeps group 2, the quoted URL. The
                // backreference \1 forces the closing tag name to equal the opening one. URL
                // characters are Latin or Cyrillic letters, digits and common URL punctuation, so
                // whitespace ends a URL.
                String regex = "\\[(url)=\"((http(s)?:\\/\\/)[-a-zA-Zа-яА-Я()0-9@:%_+.~#?&;//=]+)\"\\](.*?)\\[/\\1\\]";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(content);
                while (m.find()) {
                    urlList.add(m.group(2));
                }
                // A bare URL must follow the start of content or a character other than a quote or
                // angle bracket. The quoted URL inside a url tag is therefore not picked up again,
                // but a link text that is itself a URL is collected a second time.
                regex = "(^|[^\"'<>])((http(s)?:\\/\\/)[-a-zA-Zа-яА-Я()0-9@:%_+.~#?&;//=]+)(?=[^\"'<>]?)";
                p = Pattern.compile(regex);
                m = p.matcher(content);
                while(m.find()) {
                    urlList.add(m.group(2));
                }
            }
        }
        catch (Exception e) {
        }
        return urlList;
    }

    /**
     * Finds only self-closing [img src="..."/] tags and returns their quoted URLs in order of
     * appearance. Null or empty content, or an exception during matching, gives an empty or
     * partial list.
     */
    public final ArrayList<String> extractImages()
    {
        final ArrayList<String> urlList = new ArrayList<String>();
        try
        {
            if(content != null && !content.isEmpty())
            {
                String regex = "\\[(img src)=\"((http(s)?:\\/\\/)[-a-zA-Zа-яА-Я()0-9@:%_+.~#?&;//=]+)\"/\\]";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(content);
                while (m.find()) {
                    urlList.add(m.group(2));
                }
            }
        }
        catch (Exception e) {
        }
        return urlList;
    }
}
