/*
 * Answers data-model metadata queries using an IModeloDadosDAO obtained from DAOFactory when the
 * service is constructed. Column, primary-key and relationship lookups first check CacheManager,
 * keyed by table name; a missing or empty cached list triggers a DAO query, and the result is
 * stored back. The other queries go straight to the DAO without caching. The two column methods
 * share one cache entry and differ only in that buscarColunasDaTabela drops columns of type
 * VIRTUAL. buscarRelacionamentoTabelaPai is built on buscarRelacionamentosTabela.
 */
package br.com.eldavo.framework.md.services.impl;

import br.com.eldavo.framework.dao.DAOFactory;
import br.com.eldavo.framework.md.cache.CacheManager;
import br.com.eldavo.framework.md.dao.IModeloDadosDAO;
import br.com.eldavo.framework.md.services.IModeloDadosServices;
import br.com.eldavo.framework.md.to.ConstraintInfoTO;
import br.com.eldavo.framework.md.to.ConstraintTO;
import br.com.eldavo.framework.md.to.TabColunaTO;
import br.com.eldavo.framework.md.to.TabelaRelacionamentoVO;
import br.com.eldavo.framework.md.to.TabelaTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementação dos serviços que pegam informações sobre o modelo de dados.
 * 
 */
public class ModeloDadosServicesImpl implements IModeloDadosServices {
	
	// -------------------------------------------------------------------------
	// 					Atributos
	// -------------------------------------------------------------------------

	/** ModeloDados DAO */
	private final IModeloDadosDAO dao;

	// -------------------------------------------------------------------------
	// 					Constantes
	// -------------------------------------------------------------------------
	
	/** Tipo das colunas virtuais, que não existem fisicamente na tabela. */
	public static final String TIPO_VIRTUAL = "VIRTUAL";
	
	// -------------------------------------------------------------------------
	// 					Construtores
	// -------------------------------------------------------------------------

	public ModeloDadosServicesImpl() {
		// The DAO is fixed for the life of this service object.
		this.dao = (IModeloDadosDAO) DAOFactory.getDAO(IModeloDadosDAO.class);
	}
	
	// -------------------------------------------------------------------------
	// 					Métodos
	// -------------------------------------------------------------------------

	
	public List<TabColunaTO> buscarColunasDaTabela(String pNomeTabela) {
		
		// Uses the same cache type and key as buscarTodasColunasDaTabela, so a call to either
		// method fills the cache for the other.
		List<TabColunaTO> retorno = (List<TabColunaTO>) CacheManager.getInstance().buscar(
			CacheManager.TipoCache.MD_COLUNAS_TABELA, 
			pNomeTabela);

		// An empty cached list is treated as a miss, so a table with no columns reaches the DAO on
		// every call.
		if (retorno == null || retorno.isEmpty()) {
			//
			// Não encontrado no cache: busca no banco e guarda no cache.
			//
			retorno = dao.buscarColunasDaTabela(pNomeTabela);
			
			// A null DAO result is not cached, so the next call queries again.
			if (retorno != null) {
				CacheManager.getInstance().adicionar(
					CacheManager.TipoCache.MD_COLUNAS_TABELA, 
					pNomeTabela, retorno);
			}
		}

		// A null DAO result is returned as null, not as an empty list.
		if (retorno == null) {
			return null;
		}

		// Filters into a new list, so the cached list keeps its VIRTUAL columns for
		// buscarTodasColunasDaTabela. Example: cached [ID of type NUMBER, DESC of type VIRTUAL]
		// returns [ID]; a column with null type is kept.
		List<TabColunaTO> colunasFisicas = new ArrayList<TabColunaTO>();

		for (TabColunaTO tabColunaTO : retorno) {
			if (!TIPO_VIRTUAL.equals(tabColunaTO.getTipo())) {
				colunasFisicas.add(tabColunaTO);
			}
		}

		return colunasFisicas;
	}	
	
	
	public List<TabColunaTO> buscarTodasColunasDaTabela(String pNomeTabela) {
		
		List<TabColunaTO> retorno = (List<TabColunaTO>) CacheManager.getInstance().buscar(
			CacheManager.TipoCache.MD_COLUNAS_TABELA, 
			pNomeTabela);

		if (retorno == null || retorno.isEmpty()) {
			//
			// Não encontrado no cache: busca no banco e guarda no cache.
			//
			retorno = dao.buscarColunasDaTabela(pNomeTabela);
			
			if (retorno != null) {
				CacheManager.getInstance().adicionar(
					CacheManager.TipoCache.MD_COLUNAS_TABELA, 
					pNomeTabela, retorno);
			}
		}		

		// Includes VIRTUAL columns and may be null when the DAO returns null.
		return retorno;
	}	
	
	public List<ConstraintInfoTO> buscarConstraintInfosDaConstraint(
		String pCodigoConstraint) {
		
		// Not cached: each call queries the DAO.
		return dao.buscarConstraintInfosDaConstraint(pCodigoConstraint);
	}			

	public List<ConstraintTO> buscarConstraintsDaTabela(String pNomeTabela) {
		
		return dao.buscarConstraintsDaTabela(pNomeTabela);
	}		
	
	public List<ConstraintTO> buscarConstraintsDaTabelaRef(String pNomeTabela) {
		
		return dao.buscarConstraintsDaTabelaRef(pNomeTabela);
	}			

	public List<String> buscarPkDaTabela(String pNomeTabela) {
		
		List<String> retorno = (List<String>) CacheManager.getInstance().buscar(
		CacheManager.TipoCache.MD_PK_TABELA, 
		pNomeTabela);

		if (retorno == null || retorno.isEmpty()) {
			// As with columns, an empty cached list counts as a miss and triggers a new query.
			retorno = dao.buscarPkDaTabela(pNomeTabela);
			// Unlike the column lookups, the result is stored without a null check.
			CacheManager.getInstance().adicionar(
				CacheManager.TipoCache.MD_PK_TABELA, 
				pNomeTabela, retorno);
		}

		return retorno;
	}	
	
	public List<TabelaRelacionamentoVO>buscarRelacionamentosTabela(String pNomeTabela) {
		
		List<TabelaRelacionamentoVO> retorno = (List<TabelaRelacionamentoVO>) CacheManager.getInstance().
			buscar(CacheManager.TipoCache.MD_RELACIONAMENTO_TABELA, 
			pNomeTabela);

		if (retorno == null || retorno.isEmpty()) {
			// The DAO method name here is buscaRelacionamentosTabela, which differs from the
			// service method name.
			retorno = dao.buscaRelacionamentosTabela(pNomeTabela);
			CacheManager.getInstance().adicionar(
				CacheManager.TipoCache.MD_RELACIONAMENTO_TABELA, 
				pNomeTabela, retorno);
		}

		return retorno;
	}
	
	public TabelaRelacionamentoVO buscarRelacionamentoTabelaPai(String pNomeTabela) {
		// Goes through the cached relationship lookup, so it shares that cache entry.
		List<TabelaRelacionamentoVO> list = buscarRelacionamentosTabela(pNomeTabela);
		
		TabelaRelacionamentoVO retorno = null;
		
		if(list != null) {
			for (TabelaRelacionamentoVO tr : list) {
				// Returns the first relationship whose type matches "P" in any letter case.
				// Example: types [F, p, P] return the second entry. The method returns null when
				// the list is null or has no match.
				if(tr.getTipoRelacionamento().equalsIgnoreCase("P")){
					retorno = tr;
					break;
				}
			}
		}
		return retorno;
	}	
	
	public TabelaTO buscarTabelaPorNome(String pNomeTabela) {
		
		// Not cached, unlike the column, key and relationship lookups.
		return dao.buscarTabelaPorNome(pNomeTabela);
	}			

	public List<TabelaTO> buscarTabelas() {
		
		return dao.buscarTabelas();
	}
	
	public List<TabelaTO> buscarTabelasDoComponente(String pCodigoComponente) {
		
		return dao.buscarTabelasDoComponente(pCodigoComponente);
	}	
	
}
