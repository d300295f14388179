/*
 * Lets an item report its integer view type through getType().
 */
package com.cm.engineer51.lib;

public interface ItemViewType {
    int getType();
}
