/*
 * Keeps one Hibernate Session per thread over a single lazily built SessionFactory. currentSession
 * binds a session to the thread and makes sure a transaction is open, and endTransaction unbinds
 * the session, finishes the transaction and closes the session. Each unit of work therefore has to
 * end with endTransaction on the same thread that started it.
 */
package com.alveno.frm.dao.hibernate;

import java.io.File;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

/**
 * hibernate Session 工厂类
 * 每个线程持有一个 Session，取得时开始事务，结束事务时关闭
 * 数据库为程序主目录(ALVENO_Home)下 data 目录中的嵌入式 H2 文件，建表脚本为 config/schema.sql
 *
 * @file HibernateSessionFactory.java
 */
public class HibernateSessionFactory {

	// 当前线程的 Session
	private static final ThreadLocal<Session> threadSession = new ThreadLocal<Session>();

	/**
	 * Built once inside the synchronized getter, then shared by every thread.
	 */
	private static SessionFactory sessionFactory;

	// 取得 SessionFactory，首次调用时读取 hibernate.cfg.xml 并指向程序主目录下的数据库
	private static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			// Backslashes become forward slashes so that a Windows home directory still forms a
			// valid H2 URL. When the property is unset, "." is used.
			String home = new File(System.getProperty("ALVENO_Home", "."))
					.getAbsolutePath().replace('\\', '/');
			Configuration cfg = new Configuration().configure();
			// H2 runs the INIT script on every new connection, so schema.sql must cope with tables
			// that already exist.
			cfg.setProperty("hibernate.connection.url", "jdbc:h2:" + home
					+ "/data/frm;INIT=RUNSCRIPT FROM '" + home
					+ "/config/schema.sql' CHARSET 'UTF-8'");
			sessionFactory = cfg.buildSessionFactory();
		}
		return sessionFactory;
	}

	// 取得当前线程的 Session，并保证事务已开始
	public static Session currentSession() {
		Session s = threadSession.get();
		if (s == null || !s.isOpen()) {
			s = getSessionFactory().openSession();
			threadSession.set(s);
		}
		if (!s.getTransaction().isActive()) {
			s.beginTransaction();
		}
		return s;
	}

	// 结束事务：true 提交，false 回滚；并关闭当前线程的 Session
	public static void endTransaction(boolean commit) {
		Session s = threadSession.get();
		// The session is unbound before the transaction is finished, so even if commit throws,
		// this thread's next currentSession opens a fresh session.
		threadSession.remove();
		if (s == null || !s.isOpen()) {
			return;
		}
		try {
			Transaction tx = s.getTransaction();
			if (tx.isActive()) {
				if (commit) {
					tx.commit();
				} else {
					tx.rollback();
				}
			}
		} finally {
			s.close();
		}
	}
}
