package com.ironsource.adqualitysdk.sdk.bridge;

/*
 * Stand-in for the ad-quality SDK's internal type ArithmeticNode, called by the bridge package; compile-only shape
 * (only the members the bridge files use).
 */
public abstract class ArithmeticNode extends BaseRule {
    final BaseRule left;
    final BaseRule right;

    public ArithmeticNode(BaseRule left, BaseRule right, ExpressionOptions options) {
        super(options);
        this.left = left;
        this.right = right;
    }

    public abstract Number divide(Number left, Number right);

    public abstract String getText();
}
