/*
 * Declares two string constants: a course id key and a course item type key.
 */
package com.soldetec.www.module_course.config;

public interface CourseAppConfig
{
    String COURSEINFO_ID="course_id";
    String COURSEITEMTYPE="courseitemtype";
}
