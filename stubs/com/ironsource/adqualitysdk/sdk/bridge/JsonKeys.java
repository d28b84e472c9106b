package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type JsonKeys, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public final class JsonKeys {
    public static final String ACTION = "action";
    public static final String AD_IDS = "ad_ids";
    public static final String ATTACHED = "attached";
    public static final String CACHE_STORE = "cache_store";
    public static final String CLICK_IDS = "click_ids";
    public static final String CLOSE_ENABLED = "close_enabled";
    public static final String CODE = "code";
    public static final String CTR_IDS = "ctr_ids";
    public static final String DATA = "data";
    public static final String DATA_STRING = "data_string";
    public static final String DETAIL = "detail";
    public static final String ELAPSED = "elapsed";
    public static final String EVENT = "event";
    public static final String EVENT_NAME = "event_name";
    public static final String EXTRA = "extra";
    public static final String FORMAT = "format";
    public static final String KIND = "kind";
    public static final String LABEL = "label";
    public static final String LOAD_IDS = "load_ids";
    public static final String MAIN_UNIT = "main_unit";
    public static final String MESSAGE = "message";
    public static final String ORIGINAL_URL = "original_url";
    public static final String PAGE_URL = "page_url";
    public static final String PAYLOAD = "payload";
    public static final String PROGRESS = "progress";
    public static final String REQUESTED = "requested";
    public static final String SECOND_UNIT = "second_unit";
    public static final String SHOWN_IDS = "shown_ids";
    public static final String STATE = "state";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String UNIT = "unit";
    public static final String URL = "url";
}
