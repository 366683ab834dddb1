package br.com.eldavo.framework.transaction;

import br.com.eldavo.framework.dao.util.HibernateUtil;

import org.hibernate.Transaction;

/**
 * Controle da transacao da sessao corrente (HibernateUtil.getSession()).
 */
public final class TransacaoUtil {

    private TransacaoUtil() {
    }

    public static void begin() {
        HibernateUtil.getSession().beginTransaction();
    }

    public static void commit() {
        HibernateUtil.getSession().getTransaction().commit();
    }

    /**
     * Desfaz a transacao corrente; sem transacao ativa nao faz nada.
     */
    public static void rollback() {
        Transaction transacao = HibernateUtil.getSession().getTransaction();
        if (transacao.isActive()) {
            transacao.rollback();
        }
    }
}
