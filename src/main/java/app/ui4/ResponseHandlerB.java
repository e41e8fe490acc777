/*
 * Subclasses Gson's TypeToken with no type argument and adds no members.
 */
package app.ui4;

import com.google.gson.reflect.TypeToken;

public final class ResponseHandlerB extends TypeToken {
}
