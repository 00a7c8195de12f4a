/*
 * Holds one token string in a public field.
 */
package com.weldemex.kuozhi.core.bean.school;

public class SchoolToken {
    public String token;
}
