/*
 * Builds the models from hand-written JSON and checks the fields the screens read. The JSON uses
 * unquoted keys and single quotes, which org.json's parser accepts. CHAPTER is read alone as a
 * Chapter and is also embedded in a Comic as one entry of "chapters" and as "first_chapter". A
 * Comic is also written to a Parcel and read back to check which fields survive.
 */
package com.raltevo.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The models read the server's JSON as the screens need it. */
@RunWith(RobolectricTestRunner.class)
public class ModelJsonTest {
	/**
	 * purchased:1 makes isBought true, and the second page's sound with mode 'loop' sets
	 * soundLoop. The 'NEW' badge sets hasNewBadge, and the empty permalink leads to the built
	 * share link checked below.
	 */
	private static final String CHAPTER = "{id:'11',number:'2',title:'Two',price:'5',purchased:1,page_count:2,"
			+ "author:{id:'7',display_name:'Ann',avatar:'a.png'},series:{id:'3',title:'My Comic',type:'series',"
			+ "permalink:'',cover:'c',thumbnail:'t',description:'d',subscribed:1,subscriber_count:4},"
			+ "pages:[{id:'p1',number:'1',url:'u1'},{id:'p2',number:'2',url:'u2',sound:{url:'s.mp3',mode:'loop'}}],"
			+ "badges:['NEW']}";

	@Test
	public void comicReadsSeriesWithChaptersAndSurvivesAParcel() throws Exception {
		// subscribed:1 sets bookmarked, and the 'Updated' badge sets isUpdated. The JSON has no
		// last_chapter key, and lastChapter stays null.
		Comic comic = new Comic(new JSONObject("{id:'3',type:'series',title:'My Comic',author:{id:'7',display_name:'Ann',"
				+ "avatar:'a.png',role:'artist'},subscribed:1,subscriber_count:4,chapters:[" + CHAPTER + "],"
				+ "first_chapter:" + CHAPTER + ",badges:['Updated']}"));
		assertFalse(comic.isInvalid());
		assertEquals("Ann", comic.authorName);
		assertTrue(comic.bookmarked);
		assertTrue(comic.isUpdated);
		assertEquals(1, comic.chapters.size());
		assertNull(comic.lastChapter);

		Parcel parcel = Parcel.obtain();
		comic.writeToParcel(parcel, 0);
		// Rewinds the parcel before reading; without this the read would start after the written
		// data.
		parcel.setDataPosition(0);
		Comic copy = Comic.CREATOR.createFromParcel(parcel);
		assertEquals("My Comic", copy.title);
		assertEquals(4, copy.subscriberCount);
		assertEquals("Two", copy.firstChapter.title);
		// A null lastChapter is still null after the round trip through the parcel.
		assertNull(copy.lastChapter);
		// An id and a title alone are not enough for a valid Comic.
		assertTrue(new Comic(new JSONObject("{id:'3',title:'x'}")).isInvalid());
	}

	@Test
	public void chapterReadsPagesSoundPurchaseAndSeries() throws Exception {
		Chapter chapter = new Chapter(new JSONObject(CHAPTER));
		assertFalse(chapter.isInvalid());
		assertTrue(chapter.isBought);
		assertTrue(chapter.hasContent);
		assertTrue(chapter.hasNewBadge);
		assertEquals(2, chapter.pages.size());
		assertTrue(chapter.pages.get(1).soundLoop);
		Comic series = chapter.toComic();
		assertEquals("3", series.id);
		assertTrue(series.bookmarked);
		// no permalink: the share link is one the app's deep link opens
		assertEquals("http://comicreader.example/comic/3-my-comic/2", chapter.getPermalink());
		// Only an id and a title are not enough for a valid Chapter either.
		assertTrue(new Chapter(new JSONObject("{id:'1',title:'t'}")).isInvalid());
	}

	@Test
	public void userIsCompleteOnlyWithIdUsernameAndEmail() throws Exception {
		User user = new User(new JSONObject("{id:'5',username:'ann',email:'ann@example.com',cash:'40'}"));
		assertFalse(user.isIncomplete());
		assertEquals("40", user.cash);
		// The email hash is 32 characters long when an email is present.
		assertEquals(32, user.getEmailHash().length());
		// A User built with no JSON is incomplete, holds cash "0" and has an empty email hash.
		User empty = new User();
		assertTrue(empty.isIncomplete());
		assertEquals("0", empty.cash);
		assertEquals("", empty.getEmailHash());
	}

	@Test
	public void authorCommentAndShoutReadTheirNestedFields() throws Exception {
		Author author = new Author(new JSONObject("{id:'7',display_name:'Ann',links:{web:'w',facebook:'f',twitter:'t'}}"));
		// The facebook link goes to socialLink and the twitter link goes to otherLink.
		assertEquals("f", author.socialLink);
		assertEquals("t", author.otherLink);
		Comment comment = new Comment();
		comment.populate(new JSONObject("{id:'1',content:'hi',author:{id:'7',username:'ann'}}"));
		assertEquals("ann", comment.username);
		Shout shout = new Shout();
		shout.fromJson(new JSONObject("{id:'9',parent_id:'4',content:'see [url=\"http://a.example/x\"]x[/url]'}"));
		// A non-empty parent_id makes the shout a reply, not a root comment.
		assertFalse(shout.isRootComment());
		// The link is taken from the url tag's quoted value, not from the text between the tags.
		assertEquals("http://a.example/x", shout.extractLinks().get(0));
	}
}
