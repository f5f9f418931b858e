/*
 * Empty class whose instances carry no data; only the type itself tells events apart.
 */
package com.talnolin.pet.event;

public class PageSelectedEvent {
}
