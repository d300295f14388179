/*
 * Wraps a list of MyRecruit entries.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class Recuit {
    public List<MyRecruit> list;
}
