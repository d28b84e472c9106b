package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the ad-quality SDK's internal type Session, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public class Session {
    private final List<Class> classes;
    private final List<Expression> expressions;

    Session(List<Class> classes, List<Expression> expressions) {
        this.classes = classes;
        this.expressions = expressions;
    }

    public static class SessionBuilder {
        private final List<Class> classes = new ArrayList<>();
        private final List<Expression> expressions = new ArrayList<>();

        public SessionBuilder addTarget(Class type) {
            classes.add(type);
            return this;
        }

        public SessionBuilder addClass(Class type) {
            return addTarget(type);
        }

        public SessionBuilder addType(Class type) {
            return addTarget(type);
        }

        public SessionBuilder addExpression(Expression expression) {
            expressions.add(expression);
            return this;
        }

        public Session build() {
            return new Session(new ArrayList<>(classes), new ArrayList<>(expressions));
        }
    }
}
