/*
 * The three phases a topic can be in: finished, ongoing or upcoming.
 */
package com.dornevia.mod.model;

import java.io.Serializable;

public enum TopicType implements Serializable {
    FINISHED, ONGOING, UPCOMING
}
