/*
 * Wraps a list of Engineer id-name pairs.
 */
package com.cm.engineer51.bean;

import java.util.List;

public class MyEngineer {
    public List<Engineer> engineer;
}
