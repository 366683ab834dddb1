/*
 * Implements the data-model DAO over Hibernate. Every method except the four thin lookups gets the
 * session from HibernateUtil, opens a transaction through TransacaoUtil and runs a Criteria, HQL
 * or native SQL query. A flag is set only after the query succeeds, so the finally block commits
 * on success and rolls back otherwise. The four single-restriction lookups go through the private
 * query helper, which, like buscarPkDaTabela and buscaRelacionamentosTabela, returns null instead
 * of an empty list. Failures are logged and rethrown as PersistenciaException or SistemaException,
 * depending on the method.
 */
package br.com.eldavo.framework.md.dao.impl;

import br.com.eldavo.framework.commons.data.Validator;
import br.com.eldavo.framework.dao.IHibernateTO;
import br.com.eldavo.framework.dao.util.HibernateUtil;
import br.com.eldavo.framework.exception.PersistenciaException;
import br.com.eldavo.framework.exception.SistemaException;
import br.com.eldavo.framework.logger.Logger;
import br.com.eldavo.framework.md.dao.IModeloDadosDAO;
import br.com.eldavo.framework.md.to.ConstraintInfoTO;
import br.com.eldavo.framework.md.to.ConstraintTO;
import br.com.eldavo.framework.md.to.TabColunaTO;
import br.com.eldavo.framework.md.to.TabelaRelacionamentoVO;
import br.com.eldavo.framework.md.to.TabelaTO;
import br.com.eldavo.framework.md.util.ConstantsMD;
import br.com.eldavo.framework.transaction.TransacaoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Restrictions;

/** 
 * Implementacao que representa a classe DAO que faz acesso ao Banco de Dados
 * do componente Modelo de Dados.
 *   
 * <b>Layer:</b> 
 * Controller
 *
 * Framework
 */
public class ModeloDadosDAOHibernateImpl implements IModeloDadosDAO {

    /**
     * Shared by all methods; it logs under the data-model component identifier from ConstantsMD.
     */
    private static Logger logger = Logger.getLogger(ModeloDadosDAOHibernateImpl.class, ConstantsMD.IDENTIFICADOR_LOGGER);


    /**
     * Método que recebe o nome de uma Tabela e localiza as colunas da mesma no Banco de Dados.
     * <br>
     * Exemplo de Uso:<b>
     * <pre>
     *  List<TabColunaTO> colunas  = buscarColunasDaTabela("CAT_USUARIO");
     * </pre>
     *  
     * @param pNomeTabela
     * @return Lista de Colunas
     */
    public List<TabColunaTO> buscarColunasDaTabela(String pNomeTabela) {
        // Goes through query, so a table with no registered columns yields null rather than an
        // empty list, and callers must test for null.
        return query(TabColunaTO.class, Collections.singletonList(Restrictions.eq("tabelaTO.nome", pNomeTabela)));
    }

    /**
     * Método que recebe o codigo de uma Constraint e localiza todas as ConstraintInfos relacionadas.
     * <br>
     * Exemplo de Uso:<b>
     * <pre>
     *  List<ConstraintInfoTO> constraintInfos  = buscarConstraintInfosDaConstraint("11D6C486A6A");
     * </pre>
     *  
     * @param pCodigoConstraint
     * @return
     */
    public List<ConstraintInfoTO> buscarConstraintInfosDaConstraint(String pCodigoConstraint) {
        // Matches on the owning constraint's code through the constraintTO association. It returns
        // null when the constraint has no info rows.
        return query(ConstraintInfoTO.class, Collections.singletonList(Restrictions.eq("constraintTO.codigo", pCodigoConstraint)));
    }

    /**
     * Metodo que recebe o nome de uma tabela e localiza todas as Constraints da mesma no BD
     * 
     * <br>
     * Exemplo de Uso:<b>
     * <pre>
     *  List<ConstraintTO> constraints = buscarConstraintsDaTabela("CAT_USUARIO");
     * </pre>
     *  
     * @param pNomeTabela
     * @return Lista de Constraints
     */
    public List<ConstraintTO> buscarConstraintsDaTabela(String pNomeTabela) {
        // Matches on the owning table's name through the tabelaTO association. It returns null
        // when nothing is found, just like the other query-based lookups.
        return query(ConstraintTO.class, Collections.singletonList(Restrictions.eq("tabelaTO.nome", pNomeTabela)));
    }

    /**
     * Metodo que recebe o nome de uma tabela e localiza todas as Constraints que façam referência a mesma no BD.
     * 
     * <br>
     * Exemplo de Uso:<b>
     * <pre>
     *  List<ConstraintTO> constraints = buscarConstraintsDaTabelaRef("CAT_USUARIO");
     * </pre>
     *  
     * @param pNomeTabela
     * @return Lista de Constraints
     */
    public List<ConstraintTO> buscarConstraintsDaTabelaRef(String pNomeTabela) {
        Session s = null;
        List<ConstraintTO> lista = null;
        Query q = null;
        
        s = HibernateUtil.getSession();
        
        TransacaoUtil.begin();
        // The flag turns true only after q.list() returns. Any exception thrown inside the try,
        // Hibernate or not, therefore ends in a rollback in finally.
        boolean commitTransaction = false;
        try {
            
            /* >>>>>>>>>>>>>>>>>>>>>>>>>>>> Constraints <<<<<<<<<<<<<<<<<<<<<<<<<<<<<< */
            
            StringBuffer queryHql = new StringBuffer();
            
            // The join is written as a theta-style HQL, with the entities listed in FROM and
            // linked in WHERE. It selects the constraints whose info rows point, through
            // tabColunaTOByIdTabColRef, at a column of the given table.
            queryHql.append(" select constraint from ");
            
            queryHql.append(ConstraintTO.class.getName()).append(" constraint, ");
            
            queryHql.append(ConstraintInfoTO.class.getName()).append(" constraintinf, ");
            
            queryHql.append(TabelaTO.class.getName()).append(" tabela, ");
            
            queryHql.append(TabColunaTO.class.getName()).append(" tabColuna ");
            
            // Links each constraint to its info rows. A constraint with two info rows that
            // reference columns of the table therefore comes back twice, because the query has no
            // distinct.
            queryHql.append(" where constraint.codigo = constraintinf.constraintTO.codigo  ");
            
            // Uses the referenced column (ByIdTabColRef), not the constraint's own column. This is
            // what makes the result the constraints pointing at the table rather than the
            // constraints belonging to it.
            queryHql.append(" and   constraintinf.tabColunaTOByIdTabColRef.id = tabColuna.id ");
            
            queryHql.append(" and   tabColuna.tabelaTO.nome = tabela.nome ");
            
            queryHql.append(" and   tabela.nome = :nomeTabela ");
            
            // Ordering by code keeps any repeated constraint rows next to each other.
            queryHql.append(" order by constraint.codigo ");
            
            q = s.createQuery(queryHql.toString());
            // The table name is bound as a named parameter rather than concatenated into the HQL
            // string.
            q.setString("nomeTabela", pNomeTabela);
            
            // Unlike the query helper, this result is returned as is, so no match yields an empty
            // list, not null.
            lista = q.list();
            
            commitTransaction = true;
            
        } catch (HibernateException e) {
            StringBuilder errMsg = new StringBuilder();
            errMsg.append("Erro ao tentar executar HQL para retornar constraints ");
            logger.error(errMsg, e);
            // Only HibernateException is wrapped here. Other runtime exceptions propagate
            // unchanged, though the finally block still rolls them back.
            throw new PersistenciaException(e);
        } finally {
            
            if ( commitTransaction ) {
                TransacaoUtil.commit();
            } else {
                TransacaoUtil.rollback();
            }
        }
        return lista;
    }

    /**
     * Monta os relacionamentos (FK de uma unica coluna, tipo "R" ou "P") da tabela informada.
     * Retorna null quando nao houver relacionamentos.
     */
    public List<TabelaRelacionamentoVO> buscaRelacionamentosTabela(String pNomeTabela) {
        // Stays null until the first relationship passes every check, so a table without
        // qualifying foreign keys returns null.
        List<TabelaRelacionamentoVO> retorno = null;
        TabelaRelacionamentoVO tabRel = null;
        TabelaTO tabela = null;
        Session s = null;
        
        boolean commitTransaction = false;
        
        try {
            
            s = HibernateUtil.getSession();
            
            TransacaoUtil.begin();
            
            // Loads by primary key, so the table name is the entity identifier. An unknown name
            // gives null, the loop is skipped and the method returns null.
            tabela = (TabelaTO)s.get(TabelaTO.class, pNomeTabela);
            if (tabela != null) {
                int index;
                Set<ConstraintInfoTO> setConstrInfo;
                
                // Walks the table's constraint association while the transaction is still open.
                for (ConstraintTO constraintTO : tabela.getConstraintTOs()) {
                    
                    // A fresh VO is built for every constraint, but it is added to the result only
                    // if the checks below accept it.
                    tabRel = new TabelaRelacionamentoVO();
                    
                    // Accepts only constraints of type "R" whose relationship type is "R" or "P".
                    // A null tipoConstraint raises a NullPointerException, which the generic catch
                    // turns into a SistemaException.
                    if(constraintTO.getTipoConstraint().equals("R")
                            && !Validator.isBlankOrNull(constraintTO.getTipoRelacionamento())
                            && (constraintTO.getTipoRelacionamento().equals("R") 
                                    || constraintTO.getTipoRelacionamento().equals("P"))){
                        
                        index = 0;
                        setConstrInfo = constraintTO.getConstraintInfoTOs();
                        
                        tabRel.setNomeTabelaOrigem(tabela.getNome());
                        tabRel.setTipoRelacionamento(constraintTO.getTipoRelacionamento());
                        // Each info row overwrites the VO's column fields, and index counts the
                        // rows. With exactly one row, the VO holds that origin column and its
                        // referenced table and column.
                        for(ConstraintInfoTO constraintInfoTO : setConstrInfo) {
                            
                            tabRel.setNomeColunaOrigem(constraintInfoTO.getTabColunaTOByIdTabCol().getNome());
                            
                            tabRel.setNomeTabelaDestino(constraintInfoTO.getTabColunaTOByIdTabColRef()
                                    .getTabelaTO().getNome());
                            
                            tabRel.setNomeColunaDestino(constraintInfoTO.getTabColunaTOByIdTabColRef()
                                    .getNome());
                            
                            index++;
                        }
                        // Example: a two-column foreign key gives index 2 and throws. With zero
                        // info rows the column names stay blank, so the else branch below skips
                        // that constraint without failing.
                        if(index>1){
                            throw new SistemaException("Relacionamento deve possuir apenas " +
                                                        "uma coluna FK");
                        }else if(!Validator.isBlankOrNull(tabRel.getNomeTabelaOrigem())
                                && !Validator.isBlankOrNull(tabRel.getNomeColunaOrigem())
                                && !Validator.isBlankOrNull(tabRel.getNomeTabelaDestino())
                                && !Validator.isBlankOrNull(tabRel.getNomeColunaDestino())){
                            // The list is created lazily, which is what keeps the null-on-empty
                            // contract.
                            if(retorno == null){
                                retorno = new ArrayList<TabelaRelacionamentoVO>();
                            }
                            retorno.add(tabRel);
                        }
                    }
                }
                
            }
            
            
            commitTransaction = true;
        } catch (HibernateException e){
            logger.error("Erro (BD) ao buscar dados de Relacionamento da Tabela - " + e);
            throw new PersistenciaException(e);
        } catch (SistemaException e) {
            logger.error("Erro (BD) ao buscar dados de Relacionamento da Tabela - " + e);
            throw e;
        } catch (Exception e) {
            logger.error("Erro (BD) ao buscar dados de Relacionamento da Tabela - " + e);
            throw new SistemaException(e);
        } finally {
            
            if ( commitTransaction ) {
                TransacaoUtil.commit();
            } else {
                TransacaoUtil.rollback();
            }
        }
        return retorno;
    }

    /**
     * Busca os nomes das colunas da Chave Primaria da tabela; retorna null se nao houver.
     */
    public List<String> buscarPkDaTabela(String pNomeTabela) {
        SQLQuery c = null; 
        Session s = null;
        List<String> retorno = null;
        StringBuilder builder = new StringBuilder();
        
        // Native SQL over the md_ tables: it joins each constraint of the table to its info rows
        // and then to the column they reference through id_tab_col, returning the column names.
        builder.append("SELECT md_tab_coluna.nome");
        builder.append(" FROM md_constraint, md_constraint_info, md_tab_coluna");
        builder.append(" WHERE md_constraint.nome_tabela = :tabela");
        builder.append(" AND md_constraint.tipo_constraint = :constraint");
        builder.append(" AND md_constraint.codigo = md_constraint_info.codigo_constraint");
        builder.append(" AND md_constraint_info.id_tab_col = md_tab_coluna.id");
        
        boolean commitTransaction = false;
        
        try {
            
            s = HibernateUtil.getSession();
            
            TransacaoUtil.begin();
            
            c =  s.createSQLQuery(builder.toString());
            c.setString("tabela", pNomeTabela);
            // Restricts the constraints to type "P", so only primary-key columns come back. A
            // composite key yields one name per column.
            c.setString("constraint", "P");
            // The native query returns one scalar per row, so the list holds the name strings.
            retorno = c.list();

            // An empty result is turned into null, so a table without a primary key returns null.
            if (retorno != null &&  retorno.isEmpty() ) {
                retorno = null;
            }
            
            commitTransaction = true;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new SistemaException(e);
        } finally {
            
            if ( commitTransaction ) {
                TransacaoUtil.commit();
            } else {
                TransacaoUtil.rollback();
            }
        }
        return retorno;
    }
    
    
    
    
    public TabelaTO buscarTabelaPorNome(String pNomeTabela) {
        Session s = null;
        TabelaTO tabela = null;
        
        boolean commitTransaction = false;
        
        try {
            
            s = HibernateUtil.getSession();
            
            TransacaoUtil.begin();
            
            // s.get returns null for an unknown name, and that null is passed through to the
            // caller without an exception.
            tabela = (TabelaTO)s.get(TabelaTO.class, pNomeTabela);
            commitTransaction = true;
            
        } catch (HibernateException e){
            logger.error("Erro (BD) ao buscar dados da Tabela - " +
                            pNomeTabela + " - " + e);
            throw new PersistenciaException(e);
        } finally {
            
            if ( commitTransaction ) {
                TransacaoUtil.commit();
            } else {
                TransacaoUtil.rollback();
            }
        }
        
        return tabela;
    }
    
    
    
    public List<TabelaTO> buscarTabelas() {
        List<TabelaTO> todasTabelas = null;
    
        boolean commitTransaction = false;
        
        try {
            // The probe is a fresh TabelaTO. Example.create with excludeZeroes adds a restriction
            // only for properties that are neither null nor zero.
            TabelaTO tabela = new TabelaTO();
            Session s = HibernateUtil.getSession();
            
            TransacaoUtil.begin();
            
            // DISTINCT_ROOT_ENTITY collapses repeated TabelaTO roots that joined associations
            // could otherwise produce.
            todasTabelas = s.createCriteria(TabelaTO.class)
                            .add(Example.create(tabela).excludeZeroes())
                            .setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY).list();
            
            commitTransaction = true;
            
        } catch (Exception e) { 
            // Every exception here, Hibernate or not, is wrapped as PersistenciaException.
            logger.error("Erro (BD) ao buscar todas as tabelas do MD - " + e);
            throw new PersistenciaException(e); 
        } finally {
            
            if ( commitTransaction ) {
                TransacaoUtil.commit();
            } else {
                TransacaoUtil.rollback();
            }
        }
        // This list comes straight from Criteria.list(), so when there are no tables it is empty,
        // not null.
        return todasTabelas;
    }
    
    
    
    public List<TabelaTO> buscarTabelasDoComponente(String pCodigoComponente) {
        // Matches codigoComponente exactly. A component with no tables gets null from query.
        return query(TabelaTO.class, Collections.singletonList(Restrictions.eq("codigoComponente", pCodigoComponente)));
    }

    /**
     * Consulta generica por Criteria; retorna null quando nao houver resultados.
     */
    private <T extends IHibernateTO> List<T> query(Class<T> clazz, List<? extends Criterion> condicoes) {
        // Shared by the four single-restriction lookups. Passing a singleton list keeps the
        // signature open to several conditions.
        List<T> results = null;
        Criteria c = null;
        Session s = null;
        boolean commitTransaction = false;
        try {
            s = HibernateUtil.getSession();
            TransacaoUtil.begin();
            c = s.createCriteria(clazz);
            // Criterion objects added with add are combined with AND, so each extra condition
            // narrows the result.
            for (Criterion criterion : condicoes) {
                c.add(criterion);
            }
            results = c.list();
            // An empty result is normalized to null. Code that calls this helper must check for
            // null rather than for isEmpty.
            if (results != null &&  results.isEmpty() ) {
                results = null;
            }
            commitTransaction = true;
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // Any failure, including HibernateException, reaches the caller as SistemaException
            // after logging, and the finally block rolls back.
            throw new SistemaException(e);
        } finally {
            if ( commitTransaction ) {
                TransacaoUtil.commit();
            } else {
                TransacaoUtil.rollback();
            }
        }
        return results;
    }
}
