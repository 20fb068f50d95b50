/*
 * An empty Serializable type, so its instances can go through Java object streams.
 */
package com.alronor.lookup.models;

import java.io.Serializable;

public class Message implements Serializable {
}
