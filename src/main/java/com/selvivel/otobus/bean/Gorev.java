/*
 * Persisted görev entity with Tanim's id and name only; GorevPanel sets the name after
 * construction.
 */
package com.selvivel.otobus.bean;

import javax.persistence.Entity;

@Entity
public class Gorev extends Tanim {
}
