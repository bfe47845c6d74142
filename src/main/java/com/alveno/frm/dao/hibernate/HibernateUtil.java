/*
 * Static helpers run single-entity saves, merges, deletes and lookups, and create HQL or native
 * SQL queries, all on the session from HibernateSessionFactory.currentSession(). The three write
 * methods flush and then call endTransaction(true). On any RuntimeException they call
 * endTransaction(false), log the exception and rethrow it. The lookup and query methods flush but
 * never call endTransaction.
 */
package com.alveno.frm.dao.hibernate;

import com.alveno.frm.util.Log;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;

/**
 * hibernate 抽象实现类
 * 
 * @file HibernateUtil.java
 */
public abstract class HibernateUtil {
	// 建立对象
	private static Logger logger;

	// 初始化对象
	static {
		// Log.config() runs before the logger is fetched, so the logger sees that configuration.
		Log.config();
		logger = Logger.getLogger(HibernateUtil.class);
	}

	// 插入一条新记录
	public static void add(Object object) throws HibernateException {
		try {
			Session s = HibernateSessionFactory.currentSession();
			s.save(object);
			// Flushing inside the try sends the insert now, so database errors surface here and
			// take the endTransaction(false) path.
			s.flush();
			HibernateSessionFactory.endTransaction(true);
		} catch (RuntimeException e) {
			HibernateSessionFactory.endTransaction(false);
			e.printStackTrace();
			logger.error("add error" + e);
			throw e;
		}
	}

	// 更新一条记录
	public static void update(Object object) throws HibernateException {
		try {
			Session s = HibernateSessionFactory.currentSession();
			// merge copies state onto a persistent instance and returns that instance; the return
			// value is dropped here, so the passed object itself stays detached.
			s.merge(object);
			s.flush();
			HibernateSessionFactory.endTransaction(true);
		} catch (RuntimeException e) {
			HibernateSessionFactory.endTransaction(false);
			e.printStackTrace();
			logger.error("update error" + e);
			throw e;
		}
	}

	// 删除一条记录
	public static void remove(Class clazz, Long id) throws HibernateException {
		try {
			Session s = HibernateSessionFactory.currentSession();
			// load may return an uninitialised proxy without querying; a missing id then fails at
			// delete or flush and goes through the catch block.
			Object object = s.load(clazz, id);
			s.delete(object);
			s.flush();
			HibernateSessionFactory.endTransaction(true);
		} catch (RuntimeException e) {
			HibernateSessionFactory.endTransaction(false);
			e.printStackTrace();
			logger.error("remove error" + e);
			throw e;
		}
	}

	// 通过对象Id查找一条记录
	public static Object findById(Class clazz, Long id)
			throws HibernateException {
		Object obj = null;

		Session s = HibernateSessionFactory.currentSession();
		// get returns null when no row has this id, so callers must handle null.
		obj = s.get(clazz, id);
		s.flush();
		return obj;
	}

	// 创建HQL查询
	public static Query createQuery(String queryString)
			throws HibernateException {
		Query que = null;

		Session s = HibernateSessionFactory.currentSession();
		// The returned query is bound to the current session, so it must be executed before that
		// session is ended.
		que = s.createQuery(queryString);
		s.flush();
		return que;
	}

	// 创建原生SQL查询
	public static SQLQuery createSQLQuery(String queryString)
			throws HibernateException {
		SQLQuery sqlQue = null;

		Session s = HibernateSessionFactory.currentSession();
		sqlQue = s.createSQLQuery(queryString);
		s.flush();
		return sqlQue;
	}

}
