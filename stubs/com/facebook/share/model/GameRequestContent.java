// Stand-in for the Facebook SDK's GameRequestContent: title, message, recipients and filter of a
// game request.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only getRecipients reads the content back in this stub; the SDK's class also has getters for its
 * title, message and filters.
 */
public final class GameRequestContent {
    private final String title;
    private final String message;
    private final List<String> recipients;
    private final Filters filters;

    private GameRequestContent(Builder b) {
        title = b.title;
        message = b.message;
        recipients = b.recipients == null ? Collections.<String>emptyList() : new ArrayList<>(b.recipients);
        filters = b.filters;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public enum Filters {
        /**
         * This stub has only APP_NON_USERS; the SDK's enum also has APP_USERS.
         */
        APP_NON_USERS
    }

    public static class Builder {
        private String title;
        private String message;
        private List<String> recipients;
        private Filters filters;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            this.recipients = recipients;
            return this;
        }

        public Builder setFilters(Filters filters) {
            this.filters = filters;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
