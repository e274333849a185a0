package com.rallalia.cricketpredictions.json.predictions;

/**
 * The same author record as the comment one.
 */
public class Author extends com.rallalia.cricketpredictions.json.comment.Author {
}
