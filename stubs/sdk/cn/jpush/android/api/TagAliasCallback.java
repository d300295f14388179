/*
 * Stand-in for the JPush SDK's cn.jpush.android.api.TagAliasCallback (the JPush SDK is not served by
 * Maven). Same shape as the SDK's callback: the result of setting an alias/tags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
