/*
 * Empty class whose instances carry no data; only the type itself tells events apart.
 */
package com.talnolin.pet.timchat.event;

public class IMKickedEvent {
}
