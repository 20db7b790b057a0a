/*
 * Parses an XML feed of articles found at tcc/articles/article into a list, using Android's SAX
 * element tree. parse() first attaches a listener to each element path it reads. It then streams
 * BaseParser's getInputStream() through Xml.parse, which is what fires those listeners. One
 * Article, Photo, Audio, ArticleSource and ArticleRelated instance is shared by all listeners and
 * reused for every matching element. Text listeners fill them as child elements close, and the end
 * listeners on article, source, photo, audio and related article receive them together with this
 * parser. Read and parse failures come out as RuntimeException carrying the URL.
 */
package com.tcc.android.common.articles;

import android.net.Uri;
import android.sax.Element;
import android.sax.RootElement;
import android.util.Xml;

import com.tcc.android.common.BaseParser;
import com.tcc.android.common.articles.data.Article;
import com.tcc.android.common.articles.data.ArticleRelated;
import com.tcc.android.common.articles.data.ArticleSource;
import com.tcc.android.common.media.data.Audio;
import com.tcc.android.common.media.data.Photo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.articles.xml.ArticleRelatedListener;
import app.articles.xml.ArticleSourceListener;
import app.articles.xml.ArticleTextListener;
import app.articles.xml.ArticleLinkListener;
import app.articles.xml.ArticleVideoListener;
import app.articles.xml.AudioTextListener;
import app.articles.xml.ItemCommitListener;
import app.articles.xml.PhotoTextListener;

import org.xml.sax.SAXException;

public final class ArticleParser extends BaseParser {
	/**
	 * Null when built from a bare URL. parse() never reads it, but this parser is handed to
	 * ArticleEndListener and to every ItemCommitListener, and those can reach the field because it
	 * is public.
	 */
	public final ListArticlesFragment.ArticoliAsyncTask task;

	public ArticleParser(String url) {
		// Uses the URL exactly as given and passes 0 as BaseParser's second argument, where the
		// listing constructor passes the page.
		super(url, 0);
		this.task = null;
	}

	/**
	 * A filter is added only when it is non-blank after trimming, but the untrimmed value goes
	 * into the query, URL-encoded. None of the filters may be null. Example: subdomain "it", tag "",
	 * macrosection "calcio", query " " and page 2 give ".../?charset=utf-8&s=calcio&start=2".
	 */
	public ArticleParser(ListArticlesFragment.ArticoliAsyncTask task, String subdomain, String tag, String macrosection, String query, int page) {
		// The page is formatted with %s, so "start=0" is still sent for page 0, and the same page
		// also goes to BaseParser. subdomain is placed in the host name without encoding.
		super(String.format("https://%s.articles.v1.tccapis.com/?charset=utf-8%s%s%s&start=%s",
				subdomain, tag.trim().length() > 0 ? "&c=" + Uri.encode(tag) : "", macrosection.trim().length() > 0 ? "&s=" + Uri.encode(macrosection) : "",
				query.trim().length() > 0 ? "&q=" + Uri.encode(query) : "", page), page);
		this.task = task;
	}

	/**
	 * Builds the element tree afresh on each call, so each call gets new shared instances and a
	 * new list. Every listener must be set before Xml.parse runs.
	 */
	public final List parse() {
		final Article article = new Article();
		final Photo photo = new Photo();
		final Audio audio = new Audio();
		final ArticleSource source = new ArticleSource();
		final ArticleRelated related = new ArticleRelated();

		RootElement root = new RootElement("tcc");

		// Filled only through ArticleEndListener, which receives this list; parse() itself never
		// adds to it.
		final List articles = new ArrayList();
		// Element.getChild returns the same child on repeated calls with one name, so the repeated
		// chains below, such as sources/source, all configure one node. Only direct children
		// match, so article/source and article/sources/source are different elements, and so are
		// the several url children.
		Element articleElement = root.getChild("articles").getChild("article");
		articleElement.setEndElementListener(new ArticleEndListener(this, article, articles, photo, audio, source));
		// Each direct child of article hands its text, once it closes, to a listener on the shared
		// Article with its own code; the codes 0 to 18 are each used exactly once.
		articleElement.getChild("id").setEndTextElementListener(new ArticleTextListener(article, 11));
		articleElement.getChild("title").setEndTextElementListener(new ArticleTextListener(article, 12));
		articleElement.getChild("date").setEndTextElementListener(new ArticleTextListener(article, 13));
		articleElement.getChild("text").setEndTextElementListener(new ArticleTextListener(article, 14));
		articleElement.getChild("color").setEndTextElementListener(new ArticleTextListener(article, 15));
		articleElement.getChild("author").setEndTextElementListener(new ArticleTextListener(article, 16));
		articleElement.getChild("source").setEndTextElementListener(new ArticleTextListener(article, 17));
		articleElement.getChild("section").setEndTextElementListener(new ArticleTextListener(article, 18));
		articleElement.getChild("flag_media").setEndTextElementListener(new ArticleTextListener(article, 0));
		articleElement.getChild("flag_tipo").setEndTextElementListener(new ArticleTextListener(article, 1));
		articleElement.getChild("flag_notifiche").setEndTextElementListener(new ArticleTextListener(article, 2));	
		articleElement.getChild("flag_html").setEndTextElementListener(new ArticleTextListener(article, 3));	
		articleElement.getChild("flag_badge").setEndTextElementListener(new ArticleTextListener(article, 4));	
		articleElement.getChild("badge").setEndTextElementListener(new ArticleTextListener(article, 5));	
		articleElement.getChild("url").setEndTextElementListener(new ArticleTextListener(article, 6));	
		articleElement.getChild("url_canale").setEndTextElementListener(new ArticleTextListener(article, 7));	
		articleElement.getChild("thumb1").setEndTextElementListener(new ArticleTextListener(article, 8));
		articleElement.getChild("thumb2").setEndTextElementListener(new ArticleTextListener(article, 9));
		articleElement.getChild("thumb3").setEndTextElementListener(new ArticleTextListener(article, 10));
		// Unlike the other calls, setTextElementListener lets ArticleLinkListener see each link's
		// start, with its attributes, as well as its text at the end. A later set on the same
		// element would replace it.
		articleElement.getChild("links").getChild("link").setTextElementListener(new ArticleLinkListener(article));
		// Nested source elements close before their article does, so this commit listener runs for
		// every source of an article before ArticleEndListener runs for that article. The same
		// holds for photo, audio and related articles.
		articleElement.getChild("sources").getChild("source").setEndElementListener(new ItemCommitListener(0, this, article, source));
		articleElement.getChild("sources").getChild("source").getChild("id").setEndTextElementListener(new ArticleSourceListener(source, 0));
		articleElement.getChild("sources").getChild("source").getChild("type").setEndTextElementListener(new ArticleSourceListener(source, 1));
		articleElement.getChild("sources").getChild("source").getChild("thumb").setEndTextElementListener(new ArticleSourceListener(source, 2));
		articleElement.getChild("sources").getChild("source").getChild("url").setEndTextElementListener(new ArticleSourceListener(source, 3));
		
		// A start listener sees only the video element's attributes; its text and children are not
		// read.
		articleElement.getChild("media").getChild("video").setStartElementListener(new ArticleVideoListener(article));
		// The shared Photo is filled by the thumb and description listeners below and handed over
		// at each photo close with code 1. Audio uses code 2 and sources use code 0.
		articleElement.getChild("media").getChild("photo").setEndElementListener(new ItemCommitListener(1, this, article, photo));
		articleElement.getChild("media").getChild("photo").getChild("thumb1").setEndTextElementListener(new PhotoTextListener(photo, 0));
		articleElement.getChild("media").getChild("photo").getChild("thumb2").setEndTextElementListener(new PhotoTextListener(photo, 1));
		articleElement.getChild("media").getChild("photo").getChild("description").setEndTextElementListener(new PhotoTextListener(photo, 2));
		articleElement.getChild("media").getChild("audio").setEndElementListener(new ItemCommitListener(2, this, article, audio));
		articleElement.getChild("media").getChild("audio").getChild("url").setEndTextElementListener(new AudioTextListener(audio, 0));
		articleElement.getChild("media").getChild("audio").getChild("source").setEndTextElementListener(new AudioTextListener(audio, 1));
		articleElement.getChild("media").getChild("audio").getChild("thumb").setEndTextElementListener(new AudioTextListener(audio, 2));
		articleElement.getChild("media").getChild("audio").getChild("description").setEndTextElementListener(new AudioTextListener(audio, 3));		
	
		// Related articles use the constructor without a code and pass the related item before the
		// article, the reverse of the other commit listeners.
		articleElement.getChild("related").getChild("article").setEndElementListener(new ItemCommitListener(this, related, article));
		articleElement.getChild("related").getChild("article").getChild("id").setEndTextElementListener(new ArticleRelatedListener(related, 0));
		articleElement.getChild("related").getChild("article").getChild("date").setEndTextElementListener(new ArticleRelatedListener(related, 1));
		articleElement.getChild("related").getChild("article").getChild("title").setEndTextElementListener(new ArticleRelatedListener(related, 2));
		articleElement.getChild("related").getChild("article").getChild("section").setEndTextElementListener(new ArticleRelatedListener(related, 3));			
		articleElement.getChild("related").getChild("article").getChild("flag_media").setEndTextElementListener(new ArticleRelatedListener(related, 4));
		articleElement.getChild("related").getChild("article").getChild("flag_tipo").setEndTextElementListener(new ArticleRelatedListener(related, 5));
		articleElement.getChild("related").getChild("article").getChild("flag_notifiche").setEndTextElementListener(new ArticleRelatedListener(related, 6));	
		articleElement.getChild("related").getChild("article").getChild("thumb2").setEndTextElementListener(new ArticleRelatedListener(related, 7));	
		articleElement.getChild("related").getChild("article").getChild("url").setEndTextElementListener(new ArticleRelatedListener(related, 8));	
		        
		// try-with-resources closes the stream whether the parse ends normally or throws.
		try (InputStream in = getInputStream()) {
			Xml.parse(in, Xml.Encoding.UTF_8,	root.getContentHandler());
		} catch (IOException e) {
			// Both catches rethrow unchecked, in the form "Network error: <url>(<message>)" with
			// no space before the parenthesis. Unchecked exceptions thrown by listeners are not
			// caught here.
			throw new RuntimeException("Network error: " + getUrl() + "(" + e.getMessage() + ")");
		} catch (SAXException e) {
			throw new RuntimeException("Parse error: " + getUrl() + "(" + e.getMessage() + ")");
		}
		// Reached only when the parse completes; on any exception the partly filled list is never
		// returned.
		return articles;
	}
}
