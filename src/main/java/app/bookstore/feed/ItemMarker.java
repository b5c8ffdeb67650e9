package app.bookstore.feed;

//
// Empty marker interface.
//
public interface ItemMarker {}
