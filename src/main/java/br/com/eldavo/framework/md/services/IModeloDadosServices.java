package br.com.eldavo.framework.md.services;

import br.com.eldavo.framework.md.to.ConstraintInfoTO;
import br.com.eldavo.framework.md.to.ConstraintTO;
import br.com.eldavo.framework.md.to.TabColunaTO;
import br.com.eldavo.framework.md.to.TabelaRelacionamentoVO;
import br.com.eldavo.framework.md.to.TabelaTO;

import java.util.List;

/**
 * Interface para o serviço de pegar as informações do modelo de dados.
 * 
 */
public interface IModeloDadosServices {
	
	// -------------------------------------------------------------------------
	// 					Métodos
	// -------------------------------------------------------------------------
		
	/**
	 * Retorna as colunas de uma tabela.
	 * 
	 * @param pNomeTabela Nome da tabela.
	 * 
	 * @return Uma lista de TabColumnTO.
	 * @see TabColunaTO
	 * 
	 */
	public List<TabColunaTO> buscarColunasDaTabela(String pNomeTabela);

	/**
	 * Retorna as informações de uma constraint.
	 *
	 * @param pCodigoConstraint Código da constraint.
	 * 
	 * @return Uma lista de ConstraintInfoTO.
	 * @see ConstraintInfoTO
	 * 
	 */
	public List<ConstraintInfoTO> buscarConstraintInfosDaConstraint(
		String pCodigoConstraint);
	
	/**
	 * Retorna as constraints de uma tabela.
	 * 
	 * @param pNomeTabela Nome da tabela.
	 * 
	 * @return Uma lista de constraints.
	 * @see ConstraintTO
	 * 
	 */
	public List<ConstraintTO> buscarConstraintsDaTabela(String pNomeTabela);
	
	/**
	 * Retorna a constraint que referencia uma tabela.
	 * 
	 * @param pNomeTabela Nome da tabela.
	 * 
	 * @return Uma lista de constraints.
	 * @see ConstraintTO
	 * 
	 */
	public List<ConstraintTO> buscarConstraintsDaTabelaRef(String pNomeTabela);
	
	/**
	 * Retorna a PK de uma tabela.
	 * 
	 * @param pNomeTabela Nome da tabela.
	 * 
	 * @return Uma lista de PKs.
	 * 
	 */
	public List<String> buscarPkDaTabela(String pNomeTabela);
	
	/**
	 * Retorna a tabela pai de uma tabela através do relacionamento.
	 * 
	 * @param pNomeTabela Nome da tabela.
	 * 
	 * @return Uma TabelaRelacionamentoVO.
	 * 
	 */
	public TabelaRelacionamentoVO buscarRelacionamentoTabelaPai(String pNomeTabela);
	
	/**
	 * Retorna os relacionamentos de uma tabela.
	 * 
	 * @param pNomeTabela Nome da tabela.
	 * 
	 * @return Uma lista de TabelaRelacionamentoVO.
	 * 
	 */
	public List<TabelaRelacionamentoVO> buscarRelacionamentosTabela(String pNomeTabela);
	
	/**
	 * Busca uma tabela pelo nome.
	 *
	 * @param pNomeTabela Nome da tabela.
	 * 
	 * @return uma instancia de tabelaTO.
	 * @see TabelaTO
	 * 
	 */
	public TabelaTO buscarTabelaPorNome(String pNomeTabela);
	
	/**
	 * Retorna todas as tabelas.
	 * 
	 * @return Uma lista de tabelas.
	 * @see TabelaTO
	 * 
	 */
	public List<TabelaTO> buscarTabelas();
	
	/**
	 * Retorna todas as tabelas de um componente.
	 * 
	 * @param pCodigoComponente Código do componente.
	 * 
	 * @return Uma coleção de tabelas.
	 * @see TabelaTO
	 * 
	 */
	public List<TabelaTO> buscarTabelasDoComponente(String pCodigoComponente);
	
	/**
	 * Retorna as colunas de uma tabela.
	 * 
	 * @param pNomeTabela Nome da tabela.
	 * 
	 * @return Uma lista de TabColumnTO.
	 * @see TabColunaTO
	 * 
	 */
	public List<TabColunaTO> buscarTodasColunasDaTabela(String pNomeTabela);
}
