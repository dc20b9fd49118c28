/*
 * Result event carrying a bookmark list, plus the request type and result code kept by
 * SocialBaseEvent.
 */
package in.bravebex.social.events;

import in.bravebex.social.services.data.BookmarkData;

import java.util.ArrayList;

public class BookmarksReceivedEvent extends SocialBaseEvent {
    private final ArrayList<BookmarkData> bookmarks;

    public BookmarksReceivedEvent(int requestType, int resultCode, ArrayList<BookmarkData> bookmarks) {
        super(requestType, resultCode);
        this.bookmarks = bookmarks;
    }
}
