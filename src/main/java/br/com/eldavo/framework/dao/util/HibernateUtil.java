package br.com.eldavo.framework.dao.util;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Mantem a SessionFactory unica, configurada pelo hibernate.cfg.xml do classpath.
 */
public final class HibernateUtil {

    private static volatile SessionFactory sessionFactory;

    private HibernateUtil() {
    }

    /**
     * Cria a SessionFactory, se ainda nao existir.
     */
    public static synchronized void iniciarSessionFactory() {
        if (sessionFactory == null) {
            sessionFactory = new Configuration().configure().buildSessionFactory();
        }
    }

    /**
     * @return A sessao corrente da thread (current_session_context_class=thread).
     */
    public static Session getSession() {
        if (sessionFactory == null) {
            iniciarSessionFactory();
        }
        return sessionFactory.getCurrentSession();
    }
}
