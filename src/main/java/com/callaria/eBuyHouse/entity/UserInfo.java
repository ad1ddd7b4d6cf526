/*
 * Empty class with no fields or methods.
 */
package com.callaria.eBuyHouse.entity;

public class UserInfo {
}
