/*
 * Int is_bind flag with rcc_set_name, rcc_admin and rcc_set_company strings.
 */
package com.cm.engineer51.bean;

public class RCC_info {
        public int is_bind;
        public String rcc_set_name;
        public String rcc_admin;
        public String rcc_set_company;
}
