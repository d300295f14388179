/*
 * Carries a file value and its name as two public strings, with no behavior.
 */
package com.cm.engineer51.bean;

public class TestFile {
    /**
     * file : {"file_id":"2415","file_name":"banner2.jpg","upload_time":"1502960926","file_path":"uploads/file/20170817\\9b8be8c0a4360f11bc90350bd39ac59e.jpg"}
     * file_name : test
     */
    public String file;
    public String file_name;
}
