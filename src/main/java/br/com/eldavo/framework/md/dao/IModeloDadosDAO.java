package br.com.eldavo.framework.md.dao;

import br.com.eldavo.framework.md.to.ConstraintInfoTO;
import br.com.eldavo.framework.md.to.ConstraintTO;
import br.com.eldavo.framework.md.to.TabColunaTO;
import br.com.eldavo.framework.md.to.TabelaRelacionamentoVO;
import br.com.eldavo.framework.md.to.TabelaTO;

import java.util.List;

/** 
 * Interface responsavel pelo acesso as informacoes referentes ao Componente Modelo Dados
 *   
 * <b>Layer:</b> 
 * Controller/DAO
 *
 * Framework
 */
public interface IModeloDadosDAO {

    /**
     * 
     * <b>Método:</b><br>
     * Buscar todas as colunas da Tabela 
     *
     * @param pNomeTabela Nome da Tabela
     * @return Lista de todas as Colunas da Tabela  
     */
    public List<TabColunaTO> buscarColunasDaTabela(String pNomeTabela);
   
    /**
     * 
     * <b>Método:</b><br>
     * Buscar todas os ConstraintsInfo da Constraint
     *
     * @param pCodigoConstraint Codigo da Constraint
     * @return Lista de todas as ConstraintsInfo
     */
    public List<ConstraintInfoTO> buscarConstraintInfosDaConstraint(String pCodigoConstraint);
    /**
     * 
     * <b>Método:</b><br>
     * Buscar Constraints da Tabela
     * 
     * @param pNomeTabela
     * @return
     */
    public List<ConstraintTO> buscarConstraintsDaTabela(String pNomeTabela);
    /**
     * 
     * <b>Método:</b><br>
     * Buscar Todas as Constraints que façam referencia a Tabela passada como parametro
     *
     * @param pNomeTabela
     * @return
     */
    public List<ConstraintTO> buscarConstraintsDaTabelaRef(String pNomeTabela);
    /**
     * 
     * <b>Método:</b><br>
     * Buscar Relacionamentos da Tabela passada como parametro
     *
     * @param pNomeTabela
     * @return
     */
    public List<TabelaRelacionamentoVO> buscaRelacionamentosTabela(String pNomeTabela);
    
    /**
     * 
     * <b>Método:</b><br>
     * Buscar os nomes das colunas da Chave Primaria da Tabela
     *
     * @param pNomeTabela
     * @return
     */
    public List<String> buscarPkDaTabela(String pNomeTabela);
    
    /**
     * 
     * <b>Método:</b><br> 
     *  
     * Buscar tabela por nome
     *
     * @param pNomeTabela
     * @return
     */
    public TabelaTO buscarTabelaPorNome(String pNomeTabela);
    
    /**
     * 
     * <b>Método:</b><br>
     * Buscar todas as tabelas que pertencem ao MD
     *
     * @return
     */
    public List<TabelaTO> buscarTabelas();
    
    /**
     * 
     * <b>Método:</b><br>
     * Buscar todas as Tabelas de um Componente 100%
     *
     * @param pCodigoComponente
     * @return
     */
    public List<TabelaTO> buscarTabelasDoComponente(String pCodigoComponente);

}
