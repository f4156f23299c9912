package com.ixtarex.jago_news;

/** Named by SearchView_data's unused list; nothing reads its members. */
public class Grid_data {
}
