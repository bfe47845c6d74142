/*
 * A thin data-access facade: HQLQuery clears this thread's session before building the query,
 * while insert and updates pass objects straight to HibernateUtil.
 */
package com.alveno.frm.dao.hibernate;

import org.hibernate.Query;

/**
 * 数据对象操作类：HQL 查询、插入与更新，经由 HibernateUtil 完成
 *
 * @file ObjectOperation.java
 */
public class ObjectOperation {

	// 创建HQL查询；先清空本线程会话中已读入的对象，使查询取得数据库的最新数据（其他线程可能已更新）
	public Query HQLQuery(String queryString) {
		HibernateSessionFactory.currentSession().clear();
		return HibernateUtil.createQuery(queryString);
	}

	// 插入一条新记录
	public void insert(Object object) {
		HibernateUtil.add(object);
	}

	// 更新一条记录
	public void updates(Object object) {
		HibernateUtil.update(object);
	}
}
