package com.zalladex.app.apputils;

/**
 * The answer service's paths, appended to its base address by PathMaker.
 */
public interface Constants {

    String URL_GET_ANSWER = "/answer/get";
    String URL_TEACH = "/answer/teach";
    String URL_SEARCH_MEMORY = "/answer/search";
    String URL_DELETE_MEMORY = "/answer/delete";
}
