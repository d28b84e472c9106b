package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type EqualityNode, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class EqualityNode extends ComparisonNode {
    public EqualityNode(BaseRule left, BaseRule right, ExpressionOptions options) {
        super(left, right, options);
    }

    abstract boolean textEquals(String left, String right);

    abstract boolean sameReference(Object left, Object right);
}
