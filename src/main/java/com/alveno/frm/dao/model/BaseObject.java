/*
 * An abstract base for the model beans: redeclaring toString, equals and hashCode as abstract
 * forces each concrete subclass to write its own.
 */
package com.alveno.frm.dao.model;

import java.io.Serializable;

/**
 * 数据对象的基类
 *  BaseObject.java
 */

public abstract class BaseObject implements Serializable {

	/**
	 * 默认的serialVersionUID
	 */
	private static final long serialVersionUID = -3420913752651720418L;

	// 所有持久化对象都继承本类，toString/equals/hashCode 由各子类按 ID 实现

	public abstract String toString();

	public abstract boolean equals(Object other);

	public abstract int hashCode();

}
