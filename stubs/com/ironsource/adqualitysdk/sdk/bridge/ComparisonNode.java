package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type ComparisonNode, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class ComparisonNode extends BaseRule {
    final BaseRule left;
    final BaseRule right;

    public ComparisonNode(BaseRule left, BaseRule right, ExpressionOptions options) {
        super(options);
        this.left = left;
        this.right = right;
    }

    abstract boolean matches(int comparison);

    public abstract String getText();
}
