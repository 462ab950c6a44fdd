// Stands in for R8's annotation, which no artifact that the registry serves holds.
package com.android.tools.r8.annotations;

public @interface LambdaMethod {
    String holder();

    String method();

    String proto();
}
