/*
 * Id-name pair whose equals compares only the id strings.
 */
package com.cm.engineer51.bean;

public class CommData {
    public String id;
    public String name;

    @Override
    public boolean equals(Object o) {
        return o instanceof CommData && ((CommData) o).id.equals(id);
    }
}
