package com.rallalia.cricketpredictions.json.matchesview;

/**
 * The same author record as the comment one.
 */
public class Author extends com.rallalia.cricketpredictions.json.comment.Author {
}
