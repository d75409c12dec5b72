/*
 * Runs one of several unrelated background jobs, chosen by an integer code fixed at construction,
 * when the task is invoked through Callable.call. The obj field carries the single input each job
 * needs, and the matching branch casts it to the type it expects, so a code paired with the wrong
 * kind of object fails with a cast exception at call time. The two largest branches parse an RSS
 * string with iTunes podcast tags into an RssFeed, and probe a billing service for its supported
 * API levels, record them on the client and report a result through the ConnectionTask. The other
 * branches build wrapper objects, run service checks, resolve a Uri or trim a disk cache, and
 * every code outside 0 to 7 goes to the view-signals branch.
 */
package app.task

import ads.AdsContext
import ads.AdsRuntime

import app.analytics.AppMeasurementImpl
import app.analytics.ComponentChecks
import app.analytics.EventParcel
import app.analytics.MeasurementService

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.DeadObjectException
import android.os.RemoteException
import android.text.TextUtils

import attributes.Attribute

import billing.BillingResults
import billing.ConnectionTask
import billing.LogPayloads

import cache.DiskCache

import com.google.android.gms.internal.ads.y4_2
import com.google.android.gms.internal.ads.z4_2
import com.google.android.gms.internal.measurement.z2_2
import com.google.android.gms.internal.play_billing.D0_2
import com.google.android.gms.internal.play_billing.Q0_2
import com.google.android.gms.internal.play_billing.o_2
import com.google.android.gms.internal.play_billing.y0_2

import text.ComponentNameFormatter

import html.HtmlImages

import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.Callable

import links.UriHelper

import model.Article
import model.ArticleBuilder
import model.FeedImage
import model.ItunesArticleData
import model.ItunesArticleDataBuilder
import model.ItunesChannelData
import model.ItunesOwner
import model.ItunesOwnerBuilder
import model.RssFeed

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

import signals.ViewSignalsSource

import xml.ParserUtils

class RequestTask : Callable<Any?> {
    /**
     * Selects the branch in call(). Values 0 through 7 have their own branches, and any other
     * value is treated as a view-signals request.
     */
    val eventType: Int
    /**
     * Untyped input for the selected branch. It is mutable, so it may be set after construction,
     * but it must hold the type that branch casts to when call() runs.
     */
    var obj: Any? = null

    /**
     * Leaves obj null. Only branch 0 and branch 6 cast to nullable types, so those are the only
     * branches that can run without obj being set afterwards.
     */
    constructor(eventType: Int) {
        this.eventType = eventType
    }

    /**
     * Sets the code and its input together, giving a task that is ready to run.
     */
    constructor(eventType: Int, obj: Any?) {
        this.eventType = eventType
        this.obj = obj
    }

    /**
     * Delegates to the two-argument constructor with code 2 and the service as the input.
     */
    constructor(service: MeasurementService?, eventParcel: EventParcel?, name: String?) : this(2, service)

    /**
     * Declares the pull parser's checked exceptions for Java callers, because the feed branch lets
     * IOException and XmlPullParserException propagate out of call() instead of catching them.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    override fun call(): Any? {
        // Each branch reads obj through its own cast. Inside the feed branch a local variable
        // named eventType shadows this property.
        when (eventType) {
            0 -> {
                // The new callback is the task's result. Its reply proxy may be null because the
                // cast accepts null.
                val itemTouchCallback = ItemTouchCallback()
                itemTouchCallback.replyProxy = obj as JsReplyProxyBoundaryInterface?
                return itemTouchCallback
            }

            // The result is built from the source property of the AppMeasurementImpl held in obj.
            1 -> return z2_2(
                (obj as AppMeasurementImpl).source
            )

            2 -> {
                val service = obj as MeasurementService
                // The host is made ready before its storage is read. The storage must pass the
                // initialization check and the worker-thread check, and then the branch throws
                // IllegalStateException, so the caller's future completes with that exception or
                // with the first failing check.
                service.host.ensureReady()
                val storage = service.host.storage
                ComponentChecks.checkInitialized(storage)
                storage.checkOnWorkerThread()
                throw IllegalStateException("Unexpected call on client side")
            }

            3 -> {
                val adsContext = obj as AdsContext
                // The id and the context both come from the same AdsContext. The static call on
                // the class is made before the client is built from that context and id, and the
                // wrapped client is returned.
                val id = adsContext.config.id
                val context: Context = adsContext.context
                y4_2.t(context, false)
                val client = y4_2(context, id, false)
                return z4_2(client)
            }

            // Parses the feed in a single forward pass of a pull parser. Four boolean flags stand
            // in for an element stack and record whether the current tag lies inside the channel,
            // the channel image, an item or the owner block.
            4 -> {
                val xml = obj as String
                // Item builders collect one item's fields. They are replaced after each closing
                // item tag, so values never carry over into the next item.
                var articleBuilder = ArticleBuilder()
                val articles = ArrayList<Article>()
                val channelCategories = ArrayList<String>()
                // Shared empty list used when no keywords are found, so the keyword fields are
                // never null.
                val noKeywords: List<String> = emptyList()
                var itunesArticleBuilder = ItunesArticleDataBuilder()
                var ownerBuilder = ItunesOwnerBuilder()
                val factory = XmlPullParserFactory.newInstance()
                // With namespace awareness off, prefixed tags keep their prefix in parser.name.
                // That is why the comparisons below test full strings such as "itunes:author" and
                // "media:content".
                factory.setNamespaceAware(false)
                val parser = factory.newPullParser()
                // The input is trimmed because an XML declaration must be the very first thing in
                // a document, and leading whitespace before it makes the parser reject the input.
                val stream = ByteArrayInputStream(xml.trim().toByteArray())
                parser.setInput(InputStreamReader(stream))
                // Holds the XmlPullParser event code: 1 is END_DOCUMENT, 2 is START_TAG, 3 is
                // END_TAG and 4 is TEXT.
                var eventType = parser.eventType
                // Each flag is set on its opening tag and cleared on the matching closing tag. The
                // flags decide the owner of ambiguous tags: for example, a title inside the image
                // counts as the image title, a title inside an item is the article title, and any
                // other title inside the channel is the channel title.
                var insideChannel = false
                var insideImage = false
                var insideItem = false
                var insideOwner = false
                var channelKeywords: List<String> = noKeywords
                // image found in an item's description or content, used when the item has no other image
                var itemImage: String? = null
                // The image fields are filled only while the channel's own image element is open.
                var imageTitle: String? = null
                var imageUrl: String? = null
                var imageLink: String? = null
                var imageDescription: String? = null
                var channelAuthor: String? = null
                var channelDuration: String? = null
                var channelExplicit: String? = null
                var itunesChannelImage: String? = null
                var newsFeedUrl: String? = null
                var owner: ItunesOwner? = null
                var channelSubtitle: String? = null
                var channelSummary: String? = null
                var channelType: String? = null
                var channelTitle: String? = null
                var channelLink: String? = null
                var channelDescription: String? = null
                var lastBuildDate: String? = null
                var updatePeriod: String? = null
                // The loop ends at END_DOCUMENT. A tag whose scope flag is not set, or whose name
                // matches no branch, is simply passed over by the next() at the bottom of the
                // loop.
                while (eventType != 1) {
                    if (eventType == 2) {
                        if (parser.name == "channel") {
                            insideChannel = true
                        } else if (parser.name == "item") {
                            insideItem = true
                        } else if (parser.name == "itunes:owner") {
                            insideOwner = true
                        } else if (parser.name == "lastBuildDate") {
                            if (insideChannel) {
                                lastBuildDate = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "sy:updatePeriod") {
                            if (insideChannel) {
                                updatePeriod = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "url") {
                            if (insideImage) {
                                imageUrl = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "itunes:category") {
                            if (insideChannel) {
                                // The category name is taken from the text attribute, and missing
                                // or blank values are dropped. Nested subcategory tags share the
                                // same name, so they are added to the same flat list, for example
                                // ["Technology", "Podcasting"].
                                val category = parser.getAttributeValue(null, "text")?.trim()
                                if (category != null && category.length != 0) {
                                    channelCategories.add(category)
                                }
                            }
                        } else if (parser.name == "itunes:type") {
                            if (insideChannel) {
                                channelType = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "itunes:new-feed-url") {
                            if (insideChannel) {
                                newsFeedUrl = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "dc:creator") {
                            if (insideItem) {
                                articleBuilder.author = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "category") {
                            if (insideItem) {
                                // Each category tag appends a value, so an item with two category
                                // tags gets two entries. Null text is skipped.
                                val category = ParserUtils.nextTrimmedText(parser)
                                if (category != null) {
                                    articleBuilder.categories.add(category)
                                }
                            }
                        } else if (parser.name == "media:thumbnail") {
                            if (insideItem) {
                                // Both media tags overwrite the image unconditionally. The last
                                // one in the item wins, and either one replaces an image that came
                                // from an earlier enclosure.
                                articleBuilder.image = ParserUtils.attributeValue(parser, Attribute.URL)
                            }
                        } else if (parser.name == "media:content") {
                            if (insideItem) {
                                articleBuilder.image = ParserUtils.attributeValue(parser, Attribute.URL)
                            }
                        } else if (parser.name == "enclosure") {
                            if (insideItem) {
                                // The MIME type chooses the slot by substring: image/jpeg fills
                                // image, audio/mpeg fills audio and video/mp4 fills video. An
                                // enclosure fills its slot only while the slot is still empty, and
                                // other types or a missing type are ignored.
                                val type = parser.getAttributeValue(null, "type")?.trim()
                                if (type != null && type.contains("image")) {
                                    val url = ParserUtils.attributeValue(parser, Attribute.URL)
                                    if (articleBuilder.image == null) {
                                        articleBuilder.image = url
                                    }
                                } else if (type != null && type.contains("audio")) {
                                    val url = ParserUtils.attributeValue(parser, Attribute.URL)
                                    if (articleBuilder.audio == null) {
                                        articleBuilder.audio = url
                                    }
                                } else if (type != null && type.contains("video")) {
                                    val url = ParserUtils.attributeValue(parser, Attribute.URL)
                                    if (articleBuilder.video == null) {
                                        articleBuilder.video = url
                                    }
                                }
                            }
                        } else if (parser.name == "source") {
                            if (insideItem) {
                                // The url attribute is read first because nextText moves the
                                // parser off the start tag, and attributes are only available
                                // while the parser is positioned on a START_TAG.
                                val sourceUrl = ParserUtils.attributeValue(parser, Attribute.URL)
                                articleBuilder.sourceName = parser.nextText()
                                articleBuilder.sourceUrl = sourceUrl
                            }
                        } else if (parser.name == "time") {
                            if (insideItem) {
                                // The time tag also writes pubDate, so whichever of time or
                                // pubDate comes later in the item decides the value.
                                articleBuilder.pubDate = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "guid") {
                            if (insideItem) {
                                articleBuilder.guid = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "content:encoded") {
                            if (insideItem) {
                                val content = ParserUtils.nextTrimmedText(parser)
                                articleBuilder.content = content
                                // The HTML is scanned for an image URL to use as a fallback. A
                                // later description or content:encoded replaces the fallback with
                                // whatever its own scan returns, so the last of the two decides
                                // it.
                                itemImage = HtmlImages.findImageUrl(content)
                            }
                        } else if (parser.name == "pubDate") {
                            if (insideItem) {
                                // Reads the text by hand. next() moves to the text event (4), and
                                // that text, trimmed, becomes pubDate. If the element is empty,
                                // next() lands on an end tag instead and pubDate is left
                                // unchanged.
                                if (parser.next() == 4) {
                                    val text = parser.text
                                    articleBuilder.pubDate = text.trim()
                                }
                                // the parser has already moved on, so the next() below is skipped
                                continue
                            }
                        } else if (parser.name == "News:Image") {
                            if (insideItem) {
                                // This tag's text overwrites any image set earlier in the item.
                                articleBuilder.image = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "itunes:episode") {
                            if (insideItem) {
                                itunesArticleBuilder.episode = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "itunes:episodeType") {
                            if (insideItem) {
                                itunesArticleBuilder.episodeType = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "itunes:name") {
                            if (insideOwner) {
                                ownerBuilder.name = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "itunes:email") {
                            if (insideOwner) {
                                ownerBuilder.email = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "image") {
                            // Directly under channel, image opens the feed-logo block. Inside an
                            // item, the element's text is taken as the article's image URL
                            // instead, and insideImage stays false.
                            if (insideChannel && !insideItem) {
                                insideImage = true
                            } else if (insideItem) {
                                articleBuilder.image = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "title") {
                            if (insideChannel) {
                                if (insideImage) {
                                    imageTitle = ParserUtils.nextTrimmedText(parser)
                                } else if (insideItem) {
                                    articleBuilder.title = ParserUtils.nextTrimmedText(parser)
                                } else {
                                    channelTitle = ParserUtils.nextTrimmedText(parser)
                                }
                            }
                        } else if (parser.name == "link") {
                            if (insideChannel) {
                                if (insideImage) {
                                    imageLink = ParserUtils.nextTrimmedText(parser)
                                } else if (insideItem) {
                                    articleBuilder.link = ParserUtils.nextTrimmedText(parser)
                                } else {
                                    channelLink = ParserUtils.nextTrimmedText(parser)
                                }
                            }
                        } else if (parser.name == "description") {
                            // Unlike title and link, the item scope is checked before the image
                            // scope here. Title, link and description tags outside the channel are
                            // ignored.
                            if (insideChannel) {
                                if (insideItem) {
                                    val description = ParserUtils.nextTrimmedText(parser)
                                    articleBuilder.description = description
                                    itemImage = HtmlImages.findImageUrl(description)
                                } else if (insideImage) {
                                    imageDescription = ParserUtils.nextTrimmedText(parser)
                                } else {
                                    channelDescription = ParserUtils.nextTrimmedText(parser)
                                }
                            }
                        } else if (parser.name == "itunes:author") {
                            // The item scope takes precedence over the channel scope for each
                            // itunes tag, and these tags are ignored outside both.
                            if (insideItem) {
                                itunesArticleBuilder.author = ParserUtils.nextTrimmedText(parser)
                            } else if (insideChannel) {
                                channelAuthor = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "itunes:duration") {
                            if (insideItem) {
                                itunesArticleBuilder.duration = ParserUtils.nextTrimmedText(parser)
                            } else if (insideChannel) {
                                channelDuration = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "itunes:keywords") {
                            // Keywords are read in every scope and split on commas without
                            // trimming, so "news, tech" becomes "news" and " tech". Outside both
                            // the item and the channel the text is read but discarded.
                            val keywordsText = ParserUtils.nextTrimmedText(parser)
                            val keywords: List<String> = keywordsText?.split(",") ?: noKeywords
                            if (!keywords.isEmpty()) {
                                if (insideItem) {
                                    itunesArticleBuilder.keywords = keywords
                                } else if (insideChannel) {
                                    channelKeywords = keywords
                                }
                            }
                        } else if (parser.name == "itunes:image") {
                            if (insideItem) {
                                // For itunes:image the URL is taken from the href attribute rather
                                // than from the element's text.
                                val href = parser.getAttributeValue(null, "href")
                                itunesArticleBuilder.image = href?.trim()
                            } else if (insideChannel) {
                                val href = parser.getAttributeValue(null, "href")
                                itunesChannelImage = href?.trim()
                            }
                        } else if (parser.name == "itunes:explicit") {
                            if (insideItem) {
                                itunesArticleBuilder.explicit = ParserUtils.nextTrimmedText(parser)
                            } else if (insideChannel) {
                                channelExplicit = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "itunes:subtitle") {
                            if (insideItem) {
                                itunesArticleBuilder.subtitle = ParserUtils.nextTrimmedText(parser)
                            } else if (insideChannel) {
                                channelSubtitle = ParserUtils.nextTrimmedText(parser)
                            }
                        } else if (parser.name == "itunes:summary") {
                            if (insideItem) {
                                itunesArticleBuilder.summary = ParserUtils.nextTrimmedText(parser)
                            } else if (insideChannel) {
                                channelSummary = ParserUtils.nextTrimmedText(parser)
                            }
                        }
                    } else if (eventType == 3 && parser.name == "item") {
                        if (articleBuilder.image == null) {
                            articleBuilder.image = itemImage
                        }
                        // iTunes item data is attached to every article, even when every one of
                        // its fields is null.
                        val itunesArticleData = ItunesArticleData(
                            itunesArticleBuilder.author,
                            itunesArticleBuilder.duration,
                            itunesArticleBuilder.episode,
                            itunesArticleBuilder.episodeType,
                            itunesArticleBuilder.explicit,
                            itunesArticleBuilder.image,
                            itunesArticleBuilder.keywords,
                            itunesArticleBuilder.subtitle,
                            itunesArticleBuilder.summary
                        )
                        articleBuilder.itunesArticleData = itunesArticleData
                        articles.add(
                            Article(
                                articleBuilder.guid,
                                articleBuilder.title,
                                articleBuilder.author,
                                articleBuilder.link,
                                articleBuilder.pubDate,
                                articleBuilder.description,
                                articleBuilder.content,
                                articleBuilder.image,
                                articleBuilder.audio,
                                articleBuilder.video,
                                articleBuilder.sourceName,
                                articleBuilder.sourceUrl,
                                articleBuilder.categories,
                                itunesArticleData
                            )
                        )
                        articleBuilder = ArticleBuilder()
                        itunesArticleBuilder = ItunesArticleDataBuilder()
                        itemImage = null
                        insideItem = false
                    } else if (eventType == 3 && parser.name == "channel") {
                        // Once the channel has closed, channel-scoped tags are no longer recorded.
                        insideChannel = false
                    } else if (eventType == 3 && parser.name == "image") {
                        insideImage = false
                    } else if (eventType == 3 && parser.name == "itunes:owner") {
                        // The owner is built when its block closes, so a second owner element
                        // replaces the first.
                        owner = ItunesOwner(ownerBuilder.name, ownerBuilder.email)
                        ownerBuilder = ItunesOwnerBuilder()
                        insideOwner = false
                    }
                    eventType = parser.next()
                }
                val feedImage = FeedImage(imageTitle, imageUrl, imageLink, imageDescription)
                // The feed image is kept only when its url or link has non-blank text. For
                // example, an image element that has only a title yields null.
                val channelImage =
                    if (imageUrl != null && !imageUrl.isBlank() || imageLink != null && !imageLink.isBlank()) feedImage else null
                val itunesChannelData = ItunesChannelData(
                    channelAuthor,
                    channelCategories,
                    channelDuration,
                    channelExplicit,
                    itunesChannelImage,
                    channelKeywords,
                    newsFeedUrl,
                    owner,
                    channelSubtitle,
                    channelSummary,
                    channelType
                )
                // Channel fields that were never seen stay null, and the articles appear in
                // document order.
                return RssFeed(
                    channelTitle,
                    channelLink,
                    channelDescription,
                    channelImage,
                    lastBuildDate,
                    updatePeriod,
                    articles,
                    itunesChannelData
                )
            }

            // Probes the connected service for the highest supported subscription and in-app API
            // levels, stores the results on the client, and reports OK or ERROR to the
            // ConnectionTask. This branch returns null in every path.
            5 -> {
                val connectionTask = obj as ConnectionTask
                // The cancelled flag is read under the task's lock. A cancelled task returns
                // before any service call or result delivery.
                synchronized(connectionTask.lock) {
                    if (connectionTask.cancelled) {
                        return null
                    }
                }
                val bundle: Bundle?
                if (!TextUtils.isEmpty(null)) {
                    bundle = Bundle()
                    bundle.putString("accountName", null)
                } else {
                    bundle = null
                }
                // The response code starts at a non-zero value, so an exception thrown before the
                // first reply leads to the error path.
                var responseCode = 3
                var reason: Int
                var errorDetail: String?
                try {
                    val packageName: String = connectionTask.client.context.packageName
                    // Both probes start at level 22 and step down by one until the service answers
                    // 0 or the level drops below 3.
                    var subsLevel = 22
                    var inAppLevel = 22
                    // find the highest API level that supports subscriptions
                    while (true) {
                        // Below 3 the subscription level is recorded as 0, so
                        // subscriptionsSupported ends up false.
                        if (subsLevel < 3) {
                            subsLevel = 0
                            break
                        }
                        if (bundle == null) {
                            // The request carries the level, the package name and "subs", in that
                            // order. The reply's first int is the response code, and the reply is
                            // recycled once it has been read.
                            val service = connectionTask.client.service as Q0_2
                            val request = service.K()
                            request.writeInt(subsLevel)
                            request.writeString(packageName)
                            request.writeString("subs")
                            val reply = service.b0(request, 1)
                            val readInt = reply.readInt()
                            reply.recycle()
                            responseCode = readInt
                        } else {
                            responseCode = (connectionTask.client.service as Q0_2).I(subsLevel, packageName, "subs", bundle)
                        }
                        if (responseCode == 0) {
                            o_2.d("BillingClient", "highestLevelSupportedForSubs: $subsLevel")
                            break
                        }
                        subsLevel--
                    }
                    // The reason value chosen here is used only when the error payload is built.
                    connectionTask.client.subscriptionsSupported = subsLevel >= 3
                    if (subsLevel < 3) {
                        o_2.d("BillingClient", "In-app billing API does not support subscription on this device.")
                        reason = 9
                    } else {
                        reason = 1
                    }
                    // find the highest API level that supports in-app items
                    while (inAppLevel >= 3) {
                        if (bundle == null) {
                            val service = connectionTask.client.service as Q0_2
                            val request = service.K()
                            request.writeInt(inAppLevel)
                            request.writeString(packageName)
                            request.writeString("inapp")
                            val reply = service.b0(request, 1)
                            val readInt = reply.readInt()
                            reply.recycle()
                            responseCode = readInt
                        } else {
                            responseCode = (connectionTask.client.service as Q0_2).I(inAppLevel, packageName, "inapp", bundle)
                        }
                        if (responseCode == 0) {
                            connectionTask.client.inAppLevel = inAppLevel
                            o_2.d("BillingClient", "mHighestLevelSupportedForInApp: $inAppLevel")
                            break
                        }
                        inAppLevel--
                    }
                    val client = connectionTask.client
                    val level = client.inAppLevel
                    client.level21Supported = level >= 21
                    client.level20Supported = level >= 20
                    client.level19Supported = level >= 19
                    client.level17Supported = level >= 17
                    client.level16Supported = level >= 16
                    client.level15Supported = level >= 15
                    client.level14Supported = level >= 14
                    client.level9Supported = level >= 9
                    client.level6Supported = level >= 6
                    // A level below 3 overrides the reason picked by the subscription probe.
                    if (level < 3) {
                        o_2.e(
                            "BillingClient",
                            "In-app billing API version 3 is not supported on this device."
                        )
                        reason = 36
                    }
                    // The overall outcome follows the last probe's response code, which comes from
                    // the in-app loop. On success the state becomes 2 and the listener is told
                    // whether level 21 is supported. Otherwise the state returns to 0 and the
                    // service reference is dropped.
                    if (responseCode == 0) {
                        connectionTask.client.state = 2
                        connectionTask.client.listener?.onConnected(connectionTask.client.level21Supported)
                    } else {
                        connectionTask.client.state = 0
                        connectionTask.client.service = null
                    }
                    errorDetail = null
                } catch (exc: Exception) {
                    o_2.f(
                        "BillingClient",
                        "Exception while checking if billing is supported; try to reconnect",
                        exc
                    )
                    // DeadObjectException is tested before RemoteException because it is a
                    // subclass of it. Otherwise a dead-binder failure would get the generic remote
                    // reason.
                    if (exc is DeadObjectException) {
                        reason = 101
                    } else if (exc is RemoteException) {
                        reason = 100
                    } else if (exc is SecurityException) {
                        reason = 102
                    } else {
                        reason = 42
                    }
                    // Only exceptions that fall outside the three known types get a detail string
                    // of the form "ClassName: message", cut to 70 characters. For example, a
                    // 90-character string keeps its first 70.
                    if (reason == 42) {
                        val simpleName = exc.javaClass.simpleName
                        val message: String? = exc.message
                        var detail: String = ComponentNameFormatter.concat(
                            simpleName, ": ", message ?: ""
                        )
                        if (detail.length > 70) {
                            detail = detail.substring(0, 70)
                        }
                        errorDetail = detail
                    } else {
                        errorDetail = null
                    }
                    // After any exception the client is left disconnected, with state 0 and no
                    // service reference.
                    connectionTask.client.state = 0
                    connectionTask.client.service = null
                }
                // The success path logs a payload made with code 6, and the error path wraps its
                // details with the same 6.
                if (responseCode == 0) {
                    connectionTask.client.logSuccess(LogPayloads.create(6))
                    connectionTask.deliverResult(BillingResults.OK)
                } else {
                    val client = connectionTask.client
                    val failure = BillingResults.ERROR
                    val reasonCode = LogPayloads.reasonCode
                    var payload: y0_2?
                    try {
                        // The error payload combines the ERROR result's response code and debug
                        // message with the chosen reason, plus the detail string only when one was
                        // made.
                        val details = D0_2.r()
                        val code = failure.responseCode
                        details.c()
                        D0_2.n(details.r as D0_2, code)
                        val debugMessage = failure.debugMessage
                        details.c()
                        D0_2.o(details.r as D0_2, debugMessage)
                        details.c()
                        D0_2.q(details.r as D0_2, reason)
                        if (errorDetail != null) {
                            details.c()
                            D0_2.p(details.r as D0_2, errorDetail)
                        }
                        val envelope = y0_2.q()
                        envelope.c()
                        y0_2.o(envelope.r as y0_2, details.a() as D0_2)
                        envelope.c()
                        y0_2.p(envelope.r as y0_2, 6)
                        payload = envelope.a() as y0_2
                    } catch (exc2: Exception) {
                        // If the payload cannot be built, null is passed to logFailure, so the
                        // ERROR result is still delivered.
                        o_2.f("BillingLogger", "Unable to create logging payload", exc2)
                        payload = null
                    }
                    client.logFailure(payload)
                    connectionTask.deliverResult(BillingResults.ERROR)
                }
                return null
            }

            6 -> {
                val handler = UriHelper.handler
                val uriHelper = AdsRuntime.instance.uriHelper
                // Resolves the Uri held in obj. Because the cast is nullable, a null obj is passed
                // on as a null Uri.
                return UriHelper.resolve(obj as Uri?)
            }

            7 -> {
                val cache = obj as DiskCache
                // The cache is trimmed while holding the cache's own monitor, so the work cannot
                // interleave with other code that synchronizes on the same cache. Nothing happens
                // while journalWriter is null.
                synchronized(cache) {
                    if (cache.journalWriter != null) {
                        cache.trimToSize()
                        if (cache.journalRebuildRequired()) {
                            cache.rebuildJournal()
                            // The counter is reset only after rebuildJournal returns. If the
                            // rebuild throws, the count keeps its value and the exception leaves
                            // call().
                            cache.redundantOpCount = 0
                        }
                    }
                }
                return null
            }

            else -> return (obj as ViewSignalsSource).getViewSignals()
        }
    }
}
